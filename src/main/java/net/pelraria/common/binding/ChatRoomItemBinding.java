/*
 * Binds a room list row: a LinearLayout root wrapping a container with a profile image, a
 * new-message marker, name, update time, message text and a divider. Each view is found once in
 * the constructor and kept in a field; no variables are bound, so the dirty flag only records
 * requested rebinds.
 */
package net.pelraria.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.pelraria.datetalk.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ChatRoomItemBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Ids map to slots 1 to 7 of the 8-entry array; slot 0 is the root.
        VIEW_IDS.put(R.id.container, 1);
        VIEW_IDS.put(R.id.profile_image, 2);
        VIEW_IDS.put(R.id.has_new_message, 3);
        VIEW_IDS.put(R.id.name, 4);
        VIEW_IDS.put(R.id.update_time, 5);
        VIEW_IDS.put(R.id.message, 6);
        VIEW_IDS.put(R.id.divider, 7);
    }

    public final LinearLayout container;
    /**
     * Typed as a plain View, so any view class the layout uses for the divider passes the cast.
     */
    public final View divider;
    public final ImageView hasNewMessage;
    /**
     * -1 after construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView message;
    public final TextView name;
    public final CircleImageView profileImage;
    public final TextView updateTime;

    /**
     * Each cast must match the layout's view types, or a ClassCastException is thrown here.
     */
    public ChatRoomItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS);
        this.container = (LinearLayout) bindings[1];
        this.divider = (View) bindings[7];
        this.hasNewMessage = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, after mapping.
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[6];
        this.name = (TextView) bindings[4];
        this.profileImage = (CircleImageView) bindings[2];
        this.updateTime = (TextView) bindings[5];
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
    public static ChatRoomItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/chat_room_item_0".equals(view.getTag())) {
            return new ChatRoomItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
