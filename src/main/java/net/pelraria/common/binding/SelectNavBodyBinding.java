/*
 * Binds the views of the select_nav_body layout to typed fields, using eleven slots from the root
 * at 0 to the update text at 10. The layout has no variables, so the binding keeps only a dirty
 * flag. The constructor and invalidateAll set the flag and request a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set. When this layout is included in the
 * main activity layout, that parent binding invalidates it and runs its bindings.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class SelectNavBodyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView getPointText;
    public final LinearLayout getPointContainer;
    public final LinearLayout navInviteFriend;
    public final LinearLayout navMailDeveloper;
    public final LinearLayout navNotice;
    public final LinearLayout navReview;
    public final LinearLayout navVersion;
    public final TextView pointText;
    public final TextView updateText;
    public final TextView versionText;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;


    static {

        sIncludes = null;

        // Maps each view id to its slot in the array that mapBindings fills; a new view needs the
        // next free index and a larger count in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.point, 1);
        sViewsWithIds.put(R.id.get_point_container, 2);
        sViewsWithIds.put(R.id.get_point, 3);
        sViewsWithIds.put(R.id.nav_invite_friend, 4);
        sViewsWithIds.put(R.id.nav_mail_developer, 5);
        sViewsWithIds.put(R.id.nav_review, 6);
        sViewsWithIds.put(R.id.nav_notice, 7);
        sViewsWithIds.put(R.id.nav_version, 8);
        sViewsWithIds.put(R.id.version, 9);
        sViewsWithIds.put(R.id.update, 10);

    }

    public SelectNavBodyBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds);

        this.getPointText = (TextView) bindings[3];
        this.getPointContainer = (LinearLayout) bindings[2];
        // The root is kept private and its tag is cleared after mapping, so the tag check in bind
        // would reject the same view a second time.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.navInviteFriend = (LinearLayout) bindings[4];
        this.navMailDeveloper = (LinearLayout) bindings[5];
        // Slots are assigned by index, not by field order: notice is 7 and review is 6, matching
        // the id table.
        this.navNotice = (LinearLayout) bindings[7];
        this.navReview = (LinearLayout) bindings[6];
        this.navVersion = (LinearLayout) bindings[8];
        this.pointText = (TextView) bindings[1];
        this.updateText = (TextView) bindings[10];
        this.versionText = (TextView) bindings[9];

        setRootTag(view);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock means an invalidateAll that arrives after this
            // point sets the flag again and triggers a fresh pass instead of being lost.
            this.dirtyFlags = 0;
        }
    }

    public static SelectNavBodyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/select_nav_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectNavBodyBinding(bindingComponent, view);
    }
}
