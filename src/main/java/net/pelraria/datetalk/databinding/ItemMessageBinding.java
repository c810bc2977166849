/*
 * Typed access to the item_message layout's six views, including a public rootView, with no data
 * variables. The constructor fills the fields from mapBindings' slot array and sets the dirty
 * flag. executeBindings only resets the flag, and bind() checks the layout tag first.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class ItemMessageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Each id's value is its slot index: R.id.right_arrow maps to 5, which is cast to FrameLayout
     * as rightArrow.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_arrow, 1);
        sViewsWithIds.put(R.id.message, 2);
        sViewsWithIds.put(R.id.message_text, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
    }
    // views
    public final FrameLayout leftArrow;
    public final LinearLayout message;
    public final RelativeLayout rootView;
    public final TextView messageText;
    public final TextView nameText;
    public final FrameLayout rightArrow;

    /**
     * Starts at -1 so hasPendingBindings() is true before the first pass; invalidateAll sets it to
     * 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1;
    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: the root at 0 plus the five ids above; there are no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.leftArrow = (FrameLayout) bindings[1];
        this.message = (LinearLayout) bindings[2];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the layout tag from the root once mapping has used it.
        this.rootView.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.nameText = (TextView) bindings[4];
        this.rightArrow = (FrameLayout) bindings[5];
        // Records this binding on the root view so the data-binding library can look it up later.
        setRootTag(root);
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
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero atomically, so a later hasPendingBindings() reports clean.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // getTag() may be null; equals then returns false, and the RuntimeException message shows
        // "null".
        if (!"layout/item_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageBinding(bindingComponent, view);
    }
}
