/*
 * Finds the views of the layout whose root carries the tag "layout/chat_typing_item_0" once, when
 * the binding is built, and keeps them in final fields. The layout binds no variables and observes
 * no fields. The invalidateAll, requestRebind and executeBindings cycle therefore only sets and
 * clears a dirty flag and never updates a view.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import net.pelraria.datetalk.R;

public class ChatTypingItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots of the array that mapBindings returns. Slot 0 is the root, so
     * R.id.animation in slot 2 becomes animationView, and 3 slots are needed in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_wrapper, 1);
        sViewsWithIds.put(R.id.animation, 2);
    }
    // views
    public final AVLoadingIndicatorView animationView;
    private final RelativeLayout rootLayout;
    public final LinearLayout textWrapper;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ChatTypingItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);
        this.animationView = (AVLoadingIndicatorView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, so bind has to check the tag before
        // this constructor runs.
        this.rootLayout.setTag(null);
        this.textWrapper = (LinearLayout) bindings[1];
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

    public static ChatTypingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails this check. So does a view with a null tag,
        // and the message then ends in "null".
        if (!"layout/chat_typing_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatTypingItemBinding(bindingComponent, view);
    }
}
