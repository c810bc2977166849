/*
 * Binds the layout tagged "layout/no_select_main_activity_0", whose navigation view includes the
 * layout bound by NoSelectNavBodyBinding. The constructor maps ten views plus that nested binding
 * in one pass and links the nested binding as contained. invalidateAll, hasPendingBindings and
 * executeBindings then forward to it. A dirty or pending state in either binding therefore counts
 * for both, and one pass here also runs the nested pass.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class NoSelectMainActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Sized to the 11 binding slots. setIncludes says the view in slot 1 holds an include of
        // no_select_nav_body whose binding object goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"no_select_nav_body"},
                new int[]{2}, new int[]{R.layout.no_select_nav_body});
    }

    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 3 to 10, after slot 0 (root), slot 1 (navigation view) and slot 2
        // (nested binding). That totals the 11 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 3);
        sViewsWithIds.put(R.id.background_filter, 4);
        sViewsWithIds.put(R.id.drawerlayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.you_typing, 7);
        sViewsWithIds.put(R.id.find_new_top, 8);
        sViewsWithIds.put(R.id.report, 9);
        sViewsWithIds.put(R.id.content, 10);
    }
    // views
    public final FrameLayout backgroundLayout;
    public final FrameLayout backgroundFilter;
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final FrameLayout findNewTopFrame;
    public final NoSelectNavBodyBinding navBody;
    public final NavigationView navigationView;
    public final FrameLayout reportButton;
    public final Toolbar toolbar;
    public final TextView youTypingText;
    public final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public NoSelectMainActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Declares one local field slot to the base class. onFieldChange still returns false for
        // it, so a change there never marks this binding dirty.
        super(bindingComponent, view, 1);

        Object[] bindings = mapBindings(bindingComponent, view, 11,
                sIncludes, sViewsWithIds);
        this.backgroundLayout = (FrameLayout) bindings[3];
        this.backgroundFilter = (FrameLayout) bindings[4];
        this.contentFrame = (FrameLayout) bindings[10];
        this.drawerLayout = (DrawerLayout) bindings[5];
        this.findNewTopFrame = (FrameLayout) bindings[8];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 2 holds the binding object built for the included layout, not a View.
        this.navBody = (NoSelectNavBodyBinding) bindings[2];
        // Links the nested binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.navBody);
        this.navigationView = (NavigationView) bindings[1];
        // Slot 1 is found by its layout tag, not by sViewsWithIds, so that tag is cleared here
        // just as the root's is.
        this.navigationView.setTag(null);
        this.reportButton = (FrameLayout) bindings[9];
        this.toolbar = (Toolbar) bindings[6];
        this.youTypingText = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, unlike the single 0x1 bit of the other bindings shown here.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so that both are dirty before the single
        // requestRebind.
        navBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is pending whenever the nested binding is, even if its own flags are clear.
        if (navBody.hasPendingBindings()) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested pass after this binding's flags are cleared, so one rebind of the parent
        // refreshes both.
        executeBindingsOn(navBody);
    }

    /**
     * The tag must be checked here because the constructor clears it on the root.
     */
    public static NoSelectMainActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/no_select_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoSelectMainActivityBinding(bindingComponent, view);
    }
}
