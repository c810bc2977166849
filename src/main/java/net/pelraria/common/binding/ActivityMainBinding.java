/*
 * Holds direct references to the main screen's views, located once in the constructor through
 * VIEW_IDS and exposed as public final fields, with the root kept private. No variables are bound,
 * so its dirty flag only records whether a rebind was requested and executeBindings just clears
 * it.
 */
package net.pelraria.common.binding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;
import com.rentanix.adlib.AdlibAdViewContainer;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ActivityMainBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // No included layouts, so the slot table is null.
        INCLUDES = null;
        // Each id maps to its slot in the 7-entry array from mapBindings; slot 0 is the root and
        // has no entry.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title, 1);
        VIEW_IDS.put(R.id.point_wrapper, 2);
        VIEW_IDS.put(R.id.point, 3);
        VIEW_IDS.put(R.id.tabs, 4);
        VIEW_IDS.put(R.id.viewpager, 5);
        VIEW_IDS.put(R.id.banner, 6);
    }

    /**
     * Non-zero while a rebind is pending: -1 after construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags;
    public final AdlibAdViewContainer banner;
    /**
     * The root CoordinatorLayout from slot 0, the same view passed in as root.
     */
    private final CoordinatorLayout mboundView0;
    public final TextView point;
    public final LinearLayout pointWrapper;
    public final TabLayout tabs;
    public final TextView title;
    public final ViewPager viewpager;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The casts below must match the layout's view types, otherwise the constructor fails with
        // a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS);
        this.banner = (AdlibAdViewContainer) bindings[6];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.point = (TextView) bindings[3];
        this.pointWrapper = (LinearLayout) bindings[2];
        this.tabs = (TabLayout) bindings[4];
        this.title = (TextView) bindings[1];
        this.viewpager = (ViewPager) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so the first rebind is requested at once.
        invalidateAll();
    }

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
     * Accepts only a view tagged with this layout's tag; any other tag, including null, throws a
     * RuntimeException that shows the tag found.
     */
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
