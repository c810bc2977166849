/*
 * Holds the views of the layout tagged "layout/chat_you_item_0": a root, two wrappers, a
 * thumbnail, a text, an image and a time view. They are all found in one mapBindings pass in the
 * constructor. No variables are bound, so the dirty flag is the only state, set by invalidateAll
 * and cleared by executeBindings under the same lock.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class ChatYouItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Seven ids fill slots 1 to 7 and the root takes slot 0, which is why mapBindings is asked for
     * 8 slots. Adding a mapped view means raising that count too.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_wrapper, 1);
        sViewsWithIds.put(R.id.video_wrapper, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.text_wrapper, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.time, 7);
    }
    // views
    public final ImageView imageView;
    public final TextView textView;
    public final ImageView thumbnailView;
    public final TextView timeView;
    public final RelativeLayout videoWrapper;
    public final LinearLayout voiceWrapper;
    /**
     * Starts with all bits set, so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final LinearLayout textWrapper;

    public ChatYouItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 8,
                sIncludes, sViewsWithIds);
        // Each slot is cast to the type the layout declares at that id. If the layout's view is of
        // a different class, construction throws ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.textView = (TextView) bindings[5];
        this.textWrapper = (LinearLayout) bindings[4];
        this.thumbnailView = (ImageView) bindings[3];
        this.timeView = (TextView) bindings[7];
        this.videoWrapper = (RelativeLayout) bindings[2];
        this.voiceWrapper = (LinearLayout) bindings[1];
        // Registers this binding on the root view so it can be found again from the view later.
        setRootTag(view);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused and false tells the caller that
     * nothing was stored.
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
        // Only reads and clears the flags under the lock. The value read is unused because no
        // expressions exist to re-evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The tag check runs before the constructor, which is where the root's tag is cleared.
     */
    public static ChatYouItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/chat_you_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatYouItemBinding(bindingComponent, view);
    }
}
