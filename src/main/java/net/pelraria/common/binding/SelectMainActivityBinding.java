/*
 * Binds the views of the select_main_activity layout to typed fields and nests the binding of its
 * included select_nav_body layout. The static tables tell mapBindings which array slot each view
 * goes into. The constructor casts those slots into fields and then marks everything dirty. The
 * layout declares no variables, so executeBindings only clears the dirty flags and forwards to the
 * nested binding, and both invalidateAll and hasPendingBindings cover the nested binding too.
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

public class SelectMainActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout contentFrame;
    public final DrawerLayout drawerLayout;
    public final FrameLayout findNewTopFrame;
    public final SelectNavBodyBinding navBodyBinding;
    public final NavigationView navigationView;
    public final FrameLayout reportFrame;
    public final Toolbar toolbar;
    public final TextView youTypingText;
    private long dirtyFlags = -1L;


    static {

        // Eight slots: 0 is the root, 1 the navigation view holding the include, 2 the included
        // binding, and 3 to 7 the views found by id; this count must equal the one passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"select_nav_body"}, new int[]{2}, new int[]{R.layout.select_nav_body});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.you_typing, 4);
        sViewsWithIds.put(R.id.find_new_top, 5);
        sViewsWithIds.put(R.id.report, 6);
        sViewsWithIds.put(R.id.content, 7);

    }

    public SelectMainActivityBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 1);

        Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);

        this.contentFrame = (FrameLayout) bindings[7];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on the same view fails the check in
        // bind and throws with a message ending in null.
        this.drawerLayout.setTag(null);
        this.findNewTopFrame = (FrameLayout) bindings[5];
        this.navBodyBinding = (SelectNavBodyBinding) bindings[2];
        // Registers the nested binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.navBodyBinding);
        this.navigationView = (NavigationView) bindings[1];
        this.navigationView.setTag(null);
        this.reportFrame = (FrameLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[3];
        this.youTypingText = (TextView) bindings[4];

        setRootTag(view);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The nested binding is invalidated first so the rebind requested below also refreshes the
        // navigation body.
        this.navBodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A rebind that is pending only in the navigation body still counts as pending here.
        if (this.navBodyBinding.hasPendingBindings()) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        executeBindingsOn(this.navBodyBinding);
    }

    public static SelectMainActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/select_main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectMainActivityBinding(bindingComponent, view);
    }
}
