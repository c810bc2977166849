/*
 * Forwards each layout change of a view, with its new and old bounds, to the owning fragment's
 * method of the same name. All nine arguments pass through unchanged and in the same order.
 */
package net.pelraria.datetalk.chat;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {

    private final ChatFragment owner;

    private LayoutChangeListener(ChatFragment owner) {
        this.owner = owner;
    }

    public static View.OnLayoutChangeListener create(ChatFragment owner) {
        return new LayoutChangeListener(owner);
    }

    @Override public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // Old bounds follow the new ones, as in View.OnLayoutChangeListener, so the owner receives
        // both the current and the previous edges.
        owner.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
