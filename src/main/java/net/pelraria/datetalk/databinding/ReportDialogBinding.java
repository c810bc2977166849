/*
 * Typed access to the report_dialog layout: a RadioGroup, five RadioButtons and an EditText under
 * a root LinearLayout, with nothing data-bound. The constructor maps the views and marks the
 * binding dirty, executeBindings clears the flag, and bind() first confirms the root's layout tag.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.pelraria.datetalk.R;

public class ReportDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slot 1 is the RadioGroup, slots 2 to 6 are the five buttons and slot 7 is the EditText, with
     * slot 0 for the root. For example, R.id.reason_etc at 6 becomes reasonEtc.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reasons, 1);
        sViewsWithIds.put(R.id.reason_ad, 2);
        sViewsWithIds.put(R.id.reason_sexual, 3);
        sViewsWithIds.put(R.id.reason_bot, 4);
        sViewsWithIds.put(R.id.reason_no_reason, 5);
        sViewsWithIds.put(R.id.reason_etc, 6);
        sViewsWithIds.put(R.id.reason_direct_input, 7);
    }
    // views
    private final LinearLayout rootView;
    public final RadioButton reasonAd;
    public final RadioButton reasonBot;
    public final EditText reasonDirectInput;
    public final RadioButton reasonEtc;
    public final RadioButton reasonNoReason;
    public final RadioButton reasonSexual;
    public final RadioGroup reasons;

    private long mDirtyFlags = -1;
    public ReportDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus seven ids; sIncludes being null means no includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // These casts assume the layout's widgets match; a different type at these ids throws
        // ClassCastException here.
        this.reasonAd = (RadioButton) bindings[2];
        this.reasonBot = (RadioButton) bindings[4];
        this.reasonDirectInput = (EditText) bindings[7];
        this.reasonEtc = (RadioButton) bindings[6];
        this.reasonNoReason = (RadioButton) bindings[5];
        this.reasonSexual = (RadioButton) bindings[3];
        this.reasons = (RadioGroup) bindings[1];
        // Attaches this binding to the root view so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock on this, which executeBindings also takes for its
                // read-and-reset.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static ReportDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails equals and throws a RuntimeException naming the
        // tag.
        if (!"layout/report_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReportDialogBinding(bindingComponent, view);
    }
}
