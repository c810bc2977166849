/*
 * Binds a layout that is just a RelativeLayout root, with no child views to look up and no
 * variables. It keeps the root privately and tracks only whether a rebind was requested.
 */
package net.pelraria.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ChatEndItemBinding extends ViewDataBinding {
    /**
     * Both tables are null: the layout has only its root, so mapBindings returns a single slot.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * -1 after construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public ChatEndItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Slot 0 of the 1-entry array is the root; the cast fails if the layout root is not a
        // RelativeLayout.
        this.mboundView0 = (RelativeLayout) mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS)[0];
        // Clears the layout tag that bind matched, after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Accepts only a view tagged with this layout's tag; another tag, or null, throws a
     * RuntimeException naming it.
     */
    public static ChatEndItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/chat_end_item_0".equals(view.getTag())) {
            return new ChatEndItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
