/*
 * Adapts a RadioGroup checked-change callback to the static ChatFragment.onReportReasonChanged,
 * passing along the report dialog binding captured at creation.
 */
package net.pelraria.datetalk.chat;

import android.widget.RadioGroup;

import net.pelraria.datetalk.databinding.ReportDialogBinding;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final ReportDialogBinding binding;

    private CheckedChangeListener(ReportDialogBinding binding) {
        this.binding = binding;
    }

    /**
     * Each call builds a new listener tied to one binding; there is no shared instance because the
     * binding is per dialog.
     */
    public static RadioGroup.OnCheckedChangeListener create(ReportDialogBinding binding) {
        return new CheckedChangeListener(binding);
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        ChatFragment.onReportReasonChanged(binding, group, checkedId);
    }
}
