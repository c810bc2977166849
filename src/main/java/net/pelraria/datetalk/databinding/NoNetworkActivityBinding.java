/*
 * Typed access to the no_network_activity layout's fullImage ImageView and retryButton TextView
 * under a root LinearLayout; nothing is bound to data. Construction maps the views and marks the
 * binding dirty, executeBindings clears the mark, and bind() checks the root's tag first.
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

public class NoNetworkActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slot 1 is R.id.full_image and slot 2 is R.id.retry_button, since slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.full_image, 1);
        sViewsWithIds.put(R.id.retry_button, 2);
    }
    // views
    public final ImageView fullImage;
    private final LinearLayout rootView;
    public final TextView retryButton;

    private long mDirtyFlags = -1;
    public NoNetworkActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots and no includes, so the array is root, fullImage, retryButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fullImage = (ImageView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.retryButton = (TextView) bindings[2];
        // Attaches this binding to the root view so the library can look it up later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The lock on this keeps the write from landing between executeBindings' read and reset.
        synchronized(this) {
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
        // Nothing observable is registered, so a field change never requests a rebind.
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

    public static NoNetworkActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag isn't this layout's marker, null included, with a
        // RuntimeException.
        if (!"layout/no_network_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoNetworkActivityBinding(bindingComponent, view);
    }
}
