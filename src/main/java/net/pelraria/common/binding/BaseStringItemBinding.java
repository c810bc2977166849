/*
 * Binds a layout made of a LinearLayout root and one TextView, both exposed as public fields after
 * a single lookup in the constructor. No variables are bound, so the dirty flag only records
 * whether a rebind was requested.
 */
package net.pelraria.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class BaseStringItemBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Only the text view is listed, in slot 1 of the 2-entry array; slot 0 is the root.
        VIEW_IDS.put(R.id.text, 1);
    }

    private long mDirtyFlags;
    /**
     * The constructor's root parameter shadows this field, so the body must write this.root to
     * reach the field.
     */
    public final LinearLayout root;
    public final TextView text;

    /**
     * Each cast must match the layout's view types, or a ClassCastException is thrown here.
     */
    public BaseStringItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS);
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, after mapping.
        this.root.setTag(null);
        this.text = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a view carrying this layout's tag; any other tag, or null, throws a
     * RuntimeException naming it.
     */
    public static BaseStringItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/base_string_item_0".equals(view.getTag())) {
            return new BaseStringItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
