/*
 * Dialog button listener that hands the dialog and the pressed button index to the owner's
 * onNewPartnerConfirmed. It keeps no state besides the owning fragment.
 */
package net.pelraria.datetalk.chat;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

    private final ChatFragment owner;

    private DialogClickListener(ChatFragment owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(ChatFragment owner) {
        return new DialogClickListener(owner);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onNewPartnerConfirmed(dialog, which);
    }
}
