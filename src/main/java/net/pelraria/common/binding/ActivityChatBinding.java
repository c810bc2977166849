/*
 * Binds the chat screen layout. The constructor looks up each listed view once and keeps it in a
 * public final field, and the layout included in the navigation view gets its own
 * ChatNavBodyBinding, held in navBody. No variables or observable fields are bound, so setVariable
 * and onFieldChange always return false. invalidateAll, hasPendingBindings and executeBindings
 * each act on both this binding and navBody, which keeps the two in step.
 */
package net.pelraria.common.binding;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.rentanix.adlib.AdlibAdViewContainer;

import net.pelraria.datetalk.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ActivityChatBinding extends ViewDataBinding {
    /**
     * Slot table for 23 binding entries; setIncludes records that the view in slot 1 includes
     * chat_nav_body, whose binding is placed in slot 2.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot in the array from mapBindings; slots 0 to 2 are not listed
     * here because the constructor reads the root, the navigation view and the included binding
     * from them.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new IncludedLayouts(23);
        INCLUDES.setIncludes(1, new String[]{"chat_nav_body"}, new int[]{2}, new int[]{R.layout.chat_nav_body});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.menu, 5);
        VIEW_IDS.put(R.id.debug_text, 6);
        VIEW_IDS.put(R.id.list, 7);
        VIEW_IDS.put(R.id.banner, 8);
        VIEW_IDS.put(R.id.footer, 9);
        VIEW_IDS.put(R.id.send_layout, 10);
        VIEW_IDS.put(R.id.chat, 11);
        VIEW_IDS.put(R.id.send, 12);
        VIEW_IDS.put(R.id.dimmed_view, 13);
        VIEW_IDS.put(R.id.show_option, 14);
        VIEW_IDS.put(R.id.send_image, 15);
        VIEW_IDS.put(R.id.send_from_camera, 16);
        VIEW_IDS.put(R.id.send_voice, 17);
        VIEW_IDS.put(R.id.send_movie, 18);
        VIEW_IDS.put(R.id.noti, 19);
        VIEW_IDS.put(R.id.add_friend_wrapper, 20);
        VIEW_IDS.put(R.id.add_friend_no, 21);
        VIEW_IDS.put(R.id.add_friend_yes, 22);
    }

    /**
     * Non-zero while a rebind is pending: -1 after construction, 2 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    public final TextView addFriendNo;
    public final LinearLayout addFriendWrapper;
    public final TextView addFriendYes;
    public final AdlibAdViewContainer banner;
    public final EditText chatInput;
    public final TextView debugText;
    public final FrameLayout dimmedView;
    public final DrawerLayout drawer;
    public final LinearLayout footer;
    public final RecyclerView chatList;
    public final ImageView menu;
    public final ChatNavBodyBinding navBody;
    public final NavigationView navigation;
    public final TextView noti;
    public final TextView send;
    public final FloatingActionButton sendFromCamera;
    public final FloatingActionButton sendImage;
    public final LinearLayout sendLayout;
    public final FloatingActionButton sendMovie;
    public final FloatingActionButton sendVoice;
    public final FloatingActionsMenu showOption;
    public final TextView title;
    public final Toolbar toolbar;

    /**
     * Every cast below must match the view type in the layout, or the constructor fails with a
     * ClassCastException.
     */
    public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS);
        this.addFriendNo = (TextView) bindings[21];
        this.addFriendWrapper = (LinearLayout) bindings[20];
        this.addFriendYes = (TextView) bindings[22];
        this.banner = (AdlibAdViewContainer) bindings[8];
        this.chatInput = (EditText) bindings[11];
        this.debugText = (TextView) bindings[6];
        this.dimmedView = (FrameLayout) bindings[13];
        this.drawer = (DrawerLayout) bindings[0];
        // Clears the layout tag that bind matched on, now that the root has been mapped.
        this.drawer.setTag(null);
        this.footer = (LinearLayout) bindings[9];
        this.chatList = (RecyclerView) bindings[7];
        this.menu = (ImageView) bindings[5];
        // navBody must be assigned before the invalidateAll call at the end of the constructor,
        // which calls navBody.invalidateAll and would otherwise read a null field.
        this.navBody = (ChatNavBodyBinding) bindings[2];
        setContainedBinding(this.navBody);
        this.navigation = (NavigationView) bindings[1];
        // The navigation view's tag is cleared the same way as the root's.
        this.navigation.setTag(null);
        this.noti = (TextView) bindings[19];
        this.send = (TextView) bindings[12];
        this.sendFromCamera = (FloatingActionButton) bindings[16];
        this.sendImage = (FloatingActionButton) bindings[15];
        this.sendLayout = (LinearLayout) bindings[10];
        this.sendMovie = (FloatingActionButton) bindings[18];
        this.sendVoice = (FloatingActionButton) bindings[17];
        this.showOption = (FloatingActionsMenu) bindings[14];
        this.title = (TextView) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        // Records this binding on the root view, then marks everything dirty so the first rebind
        // is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then invalidates navBody as well, so both report pending work
     * before the rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.navBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flag is checked under the lock first; otherwise the answer comes from navBody, so a
        // change pending only in the included layout still returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.navBody.hasPendingBindings()) {
            return true;
        }
        return false;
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
        executeBindingsOn(this.navBody);
    }

    /**
     * Wraps a view only when its tag equals this layout's tag; any other tag, or null, makes
     * equals false and the exception message shows the tag found, e.g. "view tag isn't correct on
     * view:null".
     */
    public static ActivityChatBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_chat_0".equals(view.getTag())) {
            return new ActivityChatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
