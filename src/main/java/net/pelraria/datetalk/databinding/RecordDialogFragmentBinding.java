/*
 * Typed access to the record_dialog_fragment layout: guide and time TextViews and a recordButton
 * ImageView under a root LinearLayout, with no data variables. The constructor maps them and marks
 * the binding dirty, executeBindings only resets the flag, and bind() checks the layout tag before
 * constructing.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class RecordDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * The ids map to slots 1 to 3: guide, time, then record_button; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guide, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.record_button, 3);
    }
    // views
    public final TextView guide;
    private final LinearLayout rootView;
    public final ImageView recordButton;
    public final TextView time;

    private long mDirtyFlags = -1;
    public RecordDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus three ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guide = (TextView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done.
        this.rootView.setTag(null);
        this.recordButton = (ImageView) bindings[3];
        this.time = (TextView) bindings[2];
        setRootTag(root);
        // Starts a first pass by setting the flag to 1 and requesting a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock, so it sees the latest value written by invalidateAll or
        // executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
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

    public static RecordDialogFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects untagged views and views from other layouts with a RuntimeException quoting the
        // tag.
        if (!"layout/record_dialog_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecordDialogFragmentBinding(bindingComponent, view);
    }
}
