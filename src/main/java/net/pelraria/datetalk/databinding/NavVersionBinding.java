/*
 * Typed access to the nav_version layout: a root LinearLayout and two TextViews, version and
 * update, with no data bound. The constructor maps them and sets the dirty flag, executeBindings
 * resets it, and bind() checks the layout tag first.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class NavVersionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.version takes slot 1 and R.id.update slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.version, 1);
        sViewsWithIds.put(R.id.update, 2);
    }
    // views
    private final LinearLayout rootView;
    public final TextView update;
    public final TextView version;

    private long mDirtyFlags = -1;
    public NavVersionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus two ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.rootView.setTag(null);
        this.update = (TextView) bindings[2];
        this.version = (TextView) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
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
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so this returns false for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // This locked swap to 0 pairs with invalidateAll's locked write of 1.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static NavVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails equals and raises a RuntimeException quoting the tag.
        if (!"layout/nav_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavVersionBinding(bindingComponent, view);
    }
}
