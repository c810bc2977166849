/*
 * Wraps one row of the layout tagged "layout/friend_list_item_0": a container, a circular profile
 * image, a name text, an unblock button and a divider, located by one mapBindings call. Nothing is
 * bound to data, so the binding keeps only a dirty flag. That flag is set by invalidateAll and
 * cleared by executeBindings.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.pelraria.datetalk.R;

public class FriendListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Five ids map to slots 1 to 5, and slot 0 is the root, so 6 slots are mapped. For example,
     * R.id.divider lands in slot 5 and is kept as a plain View.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.unblock, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    public final LinearLayout container;
    public final View divider;
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final CircleImageView profileImage;
    public final Button unblockButton;
    /**
     * Set to -1, with all bits on, so the row reports pending bindings until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FriendListItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 6,
                sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[1];
        this.divider = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root's plain tag is null. Calling bind on the same view again throws,
        // because its tag check no longer matches.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.profileImage = (CircleImageView) bindings[2];
        this.unblockButton = (Button) bindings[4];
        setRootTag(view);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending while any flag bit remains set. Only executeBindings brings the flags
        // back to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returns false, so no field change ever triggers a rebind.
     */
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
     * The tag comparison is null-safe because equals is called on the literal. A null tag just
     * fails the check.
     */
    public static FriendListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/friend_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FriendListItemBinding(bindingComponent, view);
    }
}
