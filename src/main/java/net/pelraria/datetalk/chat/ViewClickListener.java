package net.pelraria.datetalk.chat;

import android.view.View;

/**
 * Routes clicks on the dimmed view to onDimmedViewClicked with the clicked view.
 */
final class ViewClickListener implements View.OnClickListener {

    private final ChatFragment owner;

    private ViewClickListener(ChatFragment owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(ChatFragment owner) {
        return new ViewClickListener(owner);
    }

    @Override public void onClick(View view) {
        owner.onDimmedViewClicked(view);
    }
}
