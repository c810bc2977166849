/*
 * Binds the drawer body of the chat screen: an app icon, profile image, name and a column of
 * LinearLayout rows, each found once in the constructor and kept in a public field.
 * ActivityChatBinding holds an instance as navBody and reaches it through its own invalidateAll,
 * hasPendingBindings and executeBindings, so this binding's dirty flag feeds into the chat
 * screen's pending state. No variables are bound here.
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

public class ChatNavBodyBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Ids map to slots 1 to 10 of the 11-entry array; slot 0 is the root.
        VIEW_IDS.put(R.id.app_icon, 1);
        VIEW_IDS.put(R.id.profile_image, 2);
        VIEW_IDS.put(R.id.name, 3);
        VIEW_IDS.put(R.id.edit_name, 4);
        VIEW_IDS.put(R.id.unblock, 5);
        VIEW_IDS.put(R.id.block, 6);
        VIEW_IDS.put(R.id.report, 7);
        // R.id.add is read into the field named addButton.
        VIEW_IDS.put(R.id.add, 8);
        VIEW_IDS.put(R.id.delete, 9);
        VIEW_IDS.put(R.id.leave, 10);
    }

    /**
     * -1 after construction, 1 after invalidateAll, 0 after executeBindings; while non-zero the
     * containing chat binding also reports pending work.
     */
    private long mDirtyFlags;
    public final LinearLayout addButton;
    public final ImageView appIcon;
    public final LinearLayout block;
    public final LinearLayout delete;
    public final LinearLayout editName;
    public final LinearLayout leave;
    /**
     * The root LinearLayout from slot 0, kept private.
     */
    private final LinearLayout mboundView0;
    public final TextView name;
    public final CircleImageView profileImage;
    public final LinearLayout report;
    public final LinearLayout unblock;

    /**
     * Each cast must match the layout's view types, or a ClassCastException is thrown here.
     */
    public ChatNavBodyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS);
        this.addButton = (LinearLayout) bindings[8];
        this.appIcon = (ImageView) bindings[1];
        this.block = (LinearLayout) bindings[6];
        this.delete = (LinearLayout) bindings[9];
        this.editName = (LinearLayout) bindings[4];
        this.leave = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, after mapping.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[3];
        this.profileImage = (CircleImageView) bindings[2];
        this.report = (LinearLayout) bindings[7];
        this.unblock = (LinearLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Also called from ActivityChatBinding.invalidateAll; sets the flag under the lock, then asks
     * for a rebind.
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
    public static ChatNavBodyBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/chat_nav_body_0".equals(view.getTag())) {
            return new ChatNavBodyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
