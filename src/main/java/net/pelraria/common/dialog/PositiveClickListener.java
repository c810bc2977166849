/*
 * Forwards a click on the positive button to Builder.onPositiveClick with the dialog it was made
 * for; holding the Builder lets its current fields decide dismissal and which listener runs.
 */
package net.pelraria.common.dialog;

import android.app.Dialog;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener{
    private final BaseDialog.Builder builder;
    private final Dialog dialog;

    private PositiveClickListener(BaseDialog.Builder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BaseDialog.Builder builder, Dialog dialog) {
        return new PositiveClickListener(builder, dialog);
    }

    @Override
    public void onClick(View view) {
        builder.onPositiveClick(dialog, view);
    }
}
