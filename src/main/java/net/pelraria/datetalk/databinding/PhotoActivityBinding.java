/*
 * Typed access to the photo_activity layout: a Toolbar and a fullImage ImageView beneath a root
 * LinearLayout, with no data variables. The constructor maps them and marks the binding dirty,
 * executeBindings clears the flag, and bind() first checks the layout tag.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.pelraria.datetalk.R;

public class PhotoActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.toolbar fills slot 1 and R.id.full_image slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.full_image, 2);
    }
    // views
    public final ImageView fullImage;
    private final LinearLayout rootView;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1;
    public PhotoActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // These casts fail with ClassCastException at construction if the layout's views at these
        // ids have a different type.
        this.fullImage = (ImageView) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Drops the layout tag from the root now that mapping is done.
        this.rootView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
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
        // A nonzero value means a pass is still owed, whether from construction or from
        // invalidateAll.
        synchronized(this) {
            return mDirtyFlags != 0;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static PhotoActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, raises a RuntimeException with the tag
        // it carried.
        if (!"layout/photo_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoActivityBinding(bindingComponent, view);
    }
}
