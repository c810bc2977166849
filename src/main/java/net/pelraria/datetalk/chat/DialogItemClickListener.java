package net.pelraria.datetalk.chat;

import android.content.DialogInterface;

import net.pelraria.common.binding.RandomCodeDialogBinding;

/**
 * Captures the random-code dialog binding, the item position and the callback when created. On
 * click, these are passed along with the dialog and button index to onRandomCodeConfirmed, so each
 * click handles the exact item the dialog was opened for.
 */
final class DialogItemClickListener implements DialogInterface.OnClickListener {

    private final ChatFragment owner;
    private final RandomCodeDialogBinding item;
    private final int position;
    private final ChatFragment.RandomCodeCallback callback;

    private DialogItemClickListener(
            ChatFragment owner,
            RandomCodeDialogBinding item,
            int position,
            ChatFragment.RandomCodeCallback callback
    ) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(
            ChatFragment owner,
            RandomCodeDialogBinding item,
            int position,
            ChatFragment.RandomCodeCallback callback
    ) {
        return new DialogItemClickListener(owner, item, position, callback);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onRandomCodeConfirmed(item, position, callback, dialog, which);
    }
}
