/*
 * Report dialog button listener. It captures the owner, the report dialog binding and a view when
 * created, and on each click passes those, together with the dialog and button index, to
 * onReportConfirmed.
 */
package net.pelraria.datetalk.chat;

import android.content.DialogInterface;
import android.view.View;

import net.pelraria.datetalk.databinding.ReportDialogBinding;

final class DialogOptionClickListener implements DialogInterface.OnClickListener {

    private final ChatFragment owner;
    private final ReportDialogBinding binding;
    /**
     * Set by the creator and passed through unchanged on every click.
     */
    private final View view;

    private DialogOptionClickListener(ChatFragment owner, ReportDialogBinding binding, View view) {
        this.owner = owner;
        this.binding = binding;
        this.view = view;
    }

    public static DialogInterface.OnClickListener create(ChatFragment owner, ReportDialogBinding binding, View view) {
        return new DialogOptionClickListener(owner, binding, view);
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        owner.onReportConfirmed(binding, view, dialog, which);
    }
}
