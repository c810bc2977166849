/*
 * Typed access to the loading_activity layout: a root LinearLayout and a content FrameLayout, with
 * nothing data-bound. Construction maps both views and sets the dirty flag, executeBindings resets
 * it, and bind() guards on the layout tag.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.pelraria.datetalk.R;

public class LoadingActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.content sits in slot 1 because slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
    }
    // views
    public final FrameLayout content;
    private final LinearLayout rootView;

    private long mDirtyFlags = -1;
    public LoadingActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root plus content.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first rebind pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that executeBindings also takes; the requestRebind that
                // follows schedules the pass that clears it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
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

    public static LoadingActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that wasn't inflated from this layout, including one with no tag, by
        // throwing a RuntimeException.
        if (!"layout/loading_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingActivityBinding(bindingComponent, view);
    }
}
