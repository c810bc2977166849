/*
 * Binds a message row with a RelativeLayout root and views for a send-failure icon, a time, an
 * image, a text block, a voice block and a video block with thumbnail. The constructor finds each
 * once and keeps it in a public field; which of them are shown is left to the calling code, since
 * no variables are bound here.
 */
package net.pelraria.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ChatMeItemBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Ids map to slots 1 to 8 of the 9-entry array from mapBindings; slot 0 is the root.
        VIEW_IDS.put(R.id.icon_sent_fail, 1);
        VIEW_IDS.put(R.id.time, 2);
        VIEW_IDS.put(R.id.image, 3);
        VIEW_IDS.put(R.id.text_wrapper, 4);
        VIEW_IDS.put(R.id.text, 5);
        VIEW_IDS.put(R.id.voice_wrapper, 6);
        VIEW_IDS.put(R.id.video_wrapper, 7);
        VIEW_IDS.put(R.id.thumbnail, 8);
    }

    /**
     * -1 after construction, 1 after invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags;
    public final ImageView iconSentFail;
    public final ImageView image;
    public final RelativeLayout mboundView0;
    public final TextView text;
    public final LinearLayout textWrapper;
    public final ImageView thumbnail;
    public final TextView time;
    public final RelativeLayout videoWrapper;
    public final LinearLayout voiceWrapper;

    /**
     * Each cast must match the layout's view types, or a ClassCastException is thrown here.
     */
    public ChatMeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind matched, after mapping.
        this.mboundView0.setTag(null);
        this.iconSentFail = (ImageView) bindings[1];
        this.image = (ImageView) bindings[3];
        // text lives in slot 5 inside textWrapper in slot 4; the slot order follows VIEW_IDS, not
        // field order.
        this.text = (TextView) bindings[5];
        this.textWrapper = (LinearLayout) bindings[4];
        this.thumbnail = (ImageView) bindings[8];
        this.time = (TextView) bindings[2];
        this.videoWrapper = (RelativeLayout) bindings[7];
        this.voiceWrapper = (LinearLayout) bindings[6];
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
    public static ChatMeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/chat_me_item_0".equals(view.getTag())) {
            return new ChatMeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
