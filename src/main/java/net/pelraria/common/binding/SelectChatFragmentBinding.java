/*
 * Maps the fourteen views of the layout tagged "layout/select_chat_fragment_0" into final fields
 * in one pass. These are a debug text, a RecyclerView, a banner container, the footer and send row
 * with its input and send button, a bottom button, a dimmed overlay, and a floating action menu
 * with four action buttons. Callers wire listeners and adapters on these fields directly. The
 * binding binds no data, so its own work is setting a dirty flag in invalidateAll and clearing it
 * in executeBindings.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.rentanix.adlib.AdlibAdViewContainer;

import net.pelraria.datetalk.R;

public class SelectChatFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Fourteen ids fill slots 1 to 14 after the root at slot 0, which gives the 15 passed to
     * mapBindings. For example, R.id.send_movie at slot 14 becomes sendMovieButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.debug_text, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.send_layout, 5);
        sViewsWithIds.put(R.id.chat, 6);
        sViewsWithIds.put(R.id.send, 7);
        sViewsWithIds.put(R.id.find_new_bottom, 8);
        sViewsWithIds.put(R.id.dimmed_view, 9);
        sViewsWithIds.put(R.id.show_option, 10);
        sViewsWithIds.put(R.id.send_image, 11);
        sViewsWithIds.put(R.id.send_from_camera, 12);
        sViewsWithIds.put(R.id.send_voice, 13);
        sViewsWithIds.put(R.id.send_movie, 14);
    }
    // views
    public final AdlibAdViewContainer bannerAd;
    public final EditText chatInput;
    public final TextView debugText;
    public final FrameLayout dimmedView;
    public final Button findNewBottomButton;
    public final FrameLayout footerFrame;
    public final RecyclerView messageList;
    private final RelativeLayout rootLayout;
    public final TextView sendButton;
    public final FloatingActionButton sendFromCameraButton;
    public final FloatingActionButton sendImageButton;
    public final LinearLayout sendLayout;
    public final FloatingActionButton sendMovieButton;
    public final FloatingActionButton sendVoiceButton;
    public final FloatingActionsMenu showOptionMenu;
    /**
     * The value -1 sets every bit, so hasPendingBindings returns true before any pass.
     */
    private long mDirtyFlags = -1L;

    public SelectChatFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Passes zero local fields to the base class, so nothing is observed for changes.
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 15,
                sIncludes, sViewsWithIds);
        // The casts must match the layout's classes. For example, slot 10 has to be a
        // FloatingActionsMenu, or construction throws ClassCastException.
        this.bannerAd = (AdlibAdViewContainer) bindings[3];
        this.chatInput = (EditText) bindings[6];
        this.debugText = (TextView) bindings[1];
        this.dimmedView = (FrameLayout) bindings[9];
        this.findNewBottomButton = (Button) bindings[8];
        this.footerFrame = (FrameLayout) bindings[4];
        this.messageList = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping, which is why bind checks it first.
        this.rootLayout.setTag(null);
        this.sendButton = (TextView) bindings[7];
        this.sendFromCameraButton = (FloatingActionButton) bindings[12];
        this.sendImageButton = (FloatingActionButton) bindings[11];
        this.sendLayout = (LinearLayout) bindings[5];
        this.sendMovieButton = (FloatingActionButton) bindings[14];
        this.sendVoiceButton = (FloatingActionButton) bindings[13];
        this.showOptionMenu = (FloatingActionsMenu) bindings[10];
        setRootTag(view);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so a set and a clear
        // cannot interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending until executeBindings has cleared the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every variable id is refused with false, because the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false keeps field changes from marking the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock; the read value is unused since no view
        // update depends on it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Only a view whose tag equals this layout's root tag is accepted. A null or foreign tag
     * throws RuntimeException with that tag in the message.
     */
    public static SelectChatFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/select_chat_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectChatFragmentBinding(bindingComponent, view);
    }
}
