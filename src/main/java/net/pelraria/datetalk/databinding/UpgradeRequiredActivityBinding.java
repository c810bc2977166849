/*
 * Typed access to the upgrade_required_activity layout: a single updateButton TextView under a
 * root LinearLayout, with no data bound. The constructor maps it and marks the binding dirty,
 * executeBindings resets the flag, and bind() checks the layout tag first.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class UpgradeRequiredActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.update_button is slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.update_button, 1);
    }
    // views
    private final LinearLayout rootView;
    public final TextView updateButton;

    private long mDirtyFlags = -1;
    public UpgradeRequiredActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root and update_button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.rootView.setTag(null);
        this.updateButton = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Locked so the write can't land between executeBindings' read and reset;
                // requestRebind follows outside the lock.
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
        // There are no variables, so this returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flag in one locked step; a later invalidateAll sets it again and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static UpgradeRequiredActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Untagged views, or views from another layout, get a RuntimeException naming their tag.
        if (!"layout/upgrade_required_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UpgradeRequiredActivityBinding(bindingComponent, view);
    }
}
