/*
 * Holds typed references to the activity_point layout's views and binds no data to them. The
 * constructor fills the fields from the array mapBindings returns and marks the binding dirty, and
 * executeBindings only clears that mark. bind() checks the root's layout tag before it builds an
 * instance.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class ActivityPointBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array slots; slot 0 is the root, so R.id.get_point at 3 becomes getPoint.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.point, 1);
        sViewsWithIds.put(R.id.get_point_container, 2);
        sViewsWithIds.put(R.id.get_point, 3);
    }
    // views
    public final TextView getPoint;
    public final LinearLayout getPointContainer;
    private final LinearLayout rootView;
    public final TextView point;

    private long mDirtyFlags = -1;
    public ActivityPointBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three ids; sIncludes is null, so no included layouts are
        // mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.getPoint = (TextView) bindings[3];
        this.getPointContainer = (LinearLayout) bindings[2];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout tag on the root now that the views are mapped.
        this.rootView.setTag(null);
        this.point = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Locks on this so the write can't interleave with executeBindings' read-and-reset;
        // requestRebind runs outside the lock.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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

    public static ActivityPointBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, so a view from another layout raises a
        // RuntimeException that names the tag found.
        if (!"layout/activity_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPointBinding(bindingComponent, view);
    }
}
