/*
 * Keeps the views of the layout tagged "layout/friend_list_dialog_0": a name text and three action
 * texts under a root layout. The constructor finds all of them at once and then asks for one
 * rebind. That rebind only clears the dirty flag, because nothing in this layout is bound to data.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class FriendListDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids take slots 1 to 4; with the root in slot 0, this gives the 5 slots that mapBindings
     * is asked for.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_name, 1);
        sViewsWithIds.put(R.id.modify_name, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.block, 4);
    }
    // views
    public final TextView blockButton;
    public final LinearLayout rootLayout;
    public final TextView deleteButton;
    public final TextView friendName;
    public final TextView modifyNameButton;
    /**
     * Set to -1 so the binding reads as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FriendListDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds);
        // The cast type must match the layout: R.id.block is slot 4 and has to be a TextView, or
        // construction throws ClassCastException.
        this.blockButton = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteButton = (TextView) bindings[3];
        this.friendName = (TextView) bindings[1];
        this.modifyNameButton = (TextView) bindings[2];
        // Stores this binding on its root so the data binding library can return it for the view
        // later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag against concurrent reads in hasPendingBindings and
        // executeBindings.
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
     * No variables exist, so any id is rejected with false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Fails fast with RuntimeException when the view was not inflated from this layout.
     */
    public static FriendListDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/friend_list_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendListDialogBinding(bindingComponent, view);
    }
}
