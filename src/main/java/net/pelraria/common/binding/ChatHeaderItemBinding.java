/*
 * Binds a layout whose LinearLayout root holds two TextViews, warnChat and expiredWarn, each found
 * once in the constructor and kept in a public field along with the root. No variables are bound,
 * so executeBindings only clears the dirty flag.
 */
package net.pelraria.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ChatHeaderItemBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 and 2 of the 3-entry array; slot 0 is the root and has no entry.
        VIEW_IDS.put(R.id.warn_chat, 1);
        VIEW_IDS.put(R.id.expired_warn, 2);
    }

    /**
     * -1 after construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    public final TextView expiredWarn;
    public final LinearLayout mboundView0;
    public final TextView warnChat;

    /**
     * Each cast must match the layout's view types, or a ClassCastException is thrown here.
     */
    public ChatHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, after mapping.
        this.mboundView0.setTag(null);
        this.expiredWarn = (TextView) bindings[2];
        this.warnChat = (TextView) bindings[1];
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
     * Accepts only a view tagged with this layout's tag; another tag, or null, throws a
     * RuntimeException naming it.
     */
    public static ChatHeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/chat_header_item_0".equals(view.getTag())) {
            return new ChatHeaderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
