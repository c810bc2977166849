package net.pelraria.datetalk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.pelraria.datetalk.R;

/**
 * Binding for layout/loading_activity_0, exposing its content frame.
 */
public class LoadingActivityBinding extends android.a.g {

    private static final b_2 sIncludes = null;

    /**
     * Only content has an id, so it takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
    }
    // views
    public final FrameLayout content;
    private final LinearLayout rootView;

    /**
     * All bits stay set until invalidateAll narrows them to 1.
     */
    private long mDirtyFlags = -1;
    public LoadingActivityBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root and content.
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = (FrameLayout) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // The tag was only needed for the check in bind.
        this.rootView.setTag(null);
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        // Reads and resets the flags under one lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static LoadingActivityBinding bind(View view, android.a.d bindingComponent) {
        // A mismatched tag throws, including a null tag.
        if (!"layout/loading_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingActivityBinding(bindingComponent, view);
    }
}
