package net.pelraria.datetalk.chat;

import android.content.DialogInterface;

import net.pelraria.common.binding.RandomCodeDialogBinding;

/**
 * Captures the random-code dialog binding, the code shown and the callback when created. On
 * click, these are passed along with the dialog and button index to onRandomCodeConfirmed, so each
 * click checks the code the dialog was opened with.
 */
final class DialogItemClickListener implements DialogInterface.OnClickListener {

    private final ChatFragment owner;
    private final RandomCodeDialogBinding codeBinding;
    private final int code;
    private final ChatFragment.RandomCodeCallback callback;

    private DialogItemClickListener(
            ChatFragment owner,
            RandomCodeDialogBinding codeBinding,
            int code,
            ChatFragment.RandomCodeCallback callback
    ) {
        this.owner = owner;
        this.codeBinding = codeBinding;
        this.code = code;
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(
            ChatFragment owner,
            RandomCodeDialogBinding codeBinding,
            int code,
            ChatFragment.RandomCodeCallback callback
    ) {
        return new DialogItemClickListener(owner, codeBinding, code, callback);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onRandomCodeConfirmed(codeBinding, code, callback, dialog, which);
    }
}
