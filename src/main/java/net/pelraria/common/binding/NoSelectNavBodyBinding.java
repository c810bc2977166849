/*
 * Holds the app icon, five navigation rows and the version and update texts of the layout tagged
 * "layout/no_select_nav_body_0". NoSelectMainActivityBinding builds this binding into its slot 2,
 * and through that link it calls invalidateAll, hasPendingBindings and executeBindings on it. On
 * its own the binding binds no data and only keeps a dirty flag.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class NoSelectNavBodyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Eight ids fill slots 1 to 8 and the root is slot 0, giving 9 mapped slots. For example,
     * R.id.update at slot 8 becomes updateText.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.nav_invite_friend, 2);
        sViewsWithIds.put(R.id.nav_mail_developer, 3);
        sViewsWithIds.put(R.id.nav_review, 4);
        sViewsWithIds.put(R.id.nav_notice, 5);
        sViewsWithIds.put(R.id.nav_version, 6);
        sViewsWithIds.put(R.id.version, 7);
        sViewsWithIds.put(R.id.update, 8);
    }
    // views
    public final ImageView appIcon;
    private final LinearLayout rootLayout;
    public final LinearLayout navInviteFriend;
    public final LinearLayout navMailDeveloper;
    public final LinearLayout navNotice;
    public final LinearLayout navReview;
    public final LinearLayout navVersion;
    public final TextView updateText;
    public final TextView versionText;
    /**
     * All bits start set, so the binding is pending even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NoSelectNavBodyBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 9,
                sIncludes, sViewsWithIds);
        this.appIcon = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, so bind has to see it first.
        this.rootLayout.setTag(null);
        this.navInviteFriend = (LinearLayout) bindings[2];
        this.navMailDeveloper = (LinearLayout) bindings[3];
        // Slots follow the id table, not field order: navNotice reads slot 5 and navReview reads
        // slot 4.
        this.navNotice = (LinearLayout) bindings[5];
        this.navReview = (LinearLayout) bindings[4];
        this.navVersion = (LinearLayout) bindings[6];
        this.updateText = (TextView) bindings[8];
        this.versionText = (TextView) bindings[7];
        setRootTag(view);
        // Marks the binding dirty so the first pass, alone or through a parent, has something to
        // clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass. When this binding is nested, the request is routed through its
        // parent.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same monitor guards the write in invalidateAll and the clear in executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id gets false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws RuntimeException if the view's tag is not this layout's root tag, which includes a
     * null tag.
     */
    public static NoSelectNavBodyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/no_select_nav_body_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NoSelectNavBodyBinding(bindingComponent, view);
    }
}
