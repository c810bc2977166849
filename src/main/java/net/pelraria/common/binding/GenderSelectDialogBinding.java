/*
 * Gives access to the two option texts, and their root layout, of the layout tagged
 * "layout/gender_select_dialog_0". The constructor maps the views and schedules one pass. That
 * pass only clears the dirty flag, since the layout binds no data.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class GenderSelectDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.male maps to slot 1 and R.id.female to slot 2; the root is slot 0, so 3 slots are
     * mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.male, 1);
        sViewsWithIds.put(R.id.female, 2);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextView femaleText;
    public final TextView maleText;
    /**
     * Begins with every bit set, so the binding is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public GenderSelectDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, so bind's tag check is only valid before
        // construction.
        this.rootLayout.setTag(null);
        this.femaleText = (TextView) bindings[2];
        this.maleText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock used by hasPendingBindings and executeBindings, then
        // schedules a pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is refused with false, because none is declared.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The value read is unused, because clearing the flag is the whole pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException on any view that does not carry this layout's root tag.
     */
    public static GenderSelectDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/gender_select_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GenderSelectDialogBinding(bindingComponent, view);
    }
}
