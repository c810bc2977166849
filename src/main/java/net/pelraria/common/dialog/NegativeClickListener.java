/*
 * Forwards a click on the negative button to Builder.onNegativeClick with the dialog it was made
 * for; holding the Builder lets its current fields decide dismissal and which listener runs.
 */
package net.pelraria.common.dialog;

import android.app.Dialog;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private final BaseDialog.Builder builder;
    private final Dialog dialog;

    private NegativeClickListener(BaseDialog.Builder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BaseDialog.Builder builder, Dialog dialog) {
        return new NegativeClickListener(builder, dialog);
    }

    @Override
    public void onClick(View view) {
        builder.onNegativeClick(dialog, view);
    }
}
