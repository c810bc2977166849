/*
 * Positive-button listener of the record dialog. It forwards the click to onSendClicked, which
 * refuses while nothing is recorded and otherwise gives the file path to the listener.
 */
package net.pelraria.datetalk.chat;

import android.content.DialogInterface;

final class SendClickListener implements DialogInterface.OnClickListener {

    private final RecordDialogFragment owner;

    private SendClickListener(RecordDialogFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(RecordDialogFragment owner) {
        return new SendClickListener(owner);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onSendClicked(dialog, which);
    }
}
