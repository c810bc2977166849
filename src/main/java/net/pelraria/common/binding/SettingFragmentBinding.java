/*
 * Binds the seventeen views of the setting_fragment layout to typed fields: a nested scroll view
 * at slot 0 and the rows and texts at slots 1 to 16. The static id table tells mapBindings where
 * each view goes. The constructor casts the filled array into fields and then calls invalidateAll.
 * With no layout variables or observed fields, setVariable and onFieldChange reject everything,
 * and a binding pass only resets the dirty flag that hasPendingBindings checks.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class SettingFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout alarmRow;
    public final LinearLayout blockFriendRow;
    public final LinearLayout contactRow;
    public final TextView genderText;
    public final View genderDivider;
    public final LinearLayout genderRow;
    public final LinearLayout inviteRow;
    public final LinearLayout languageRow;
    public final TextView nickNameText;
    public final LinearLayout nickNameRow;
    public final LinearLayout privacyRow;
    public final LinearLayout reviewRow;
    public final NestedScrollView rootScrollView;
    public final LinearLayout signOutRow;
    public final LinearLayout termRow;
    public final TextView versionText;
    public final LinearLayout versionRow;
    private long dirtyFlags = -1L;


    static {

        sIncludes = null;

        // Wrapper rows and their inner texts take neighbouring slots, for example
        // nick_name_wrapper 1 and nick_name 2, gender_wrapper 3 and gender 4, and version_wrapper
        // 15 and version 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nick_name_wrapper, 1);
        sViewsWithIds.put(R.id.nick_name, 2);
        sViewsWithIds.put(R.id.gender_wrapper, 3);
        sViewsWithIds.put(R.id.gender, 4);
        sViewsWithIds.put(R.id.gender_divider, 5);
        sViewsWithIds.put(R.id.language, 6);
        sViewsWithIds.put(R.id.alarm, 7);
        sViewsWithIds.put(R.id.block_friend, 8);
        sViewsWithIds.put(R.id.invite, 9);
        sViewsWithIds.put(R.id.contact, 10);
        sViewsWithIds.put(R.id.review, 11);
        sViewsWithIds.put(R.id.term, 12);
        sViewsWithIds.put(R.id.privacy, 13);
        sViewsWithIds.put(R.id.sign_out, 14);
        sViewsWithIds.put(R.id.version_wrapper, 15);
        sViewsWithIds.put(R.id.version, 16);

    }

    public SettingFragmentBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);

        // The count must be the highest slot, 16, plus one.
        Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);

        this.alarmRow = (LinearLayout) bindings[7];
        this.blockFriendRow = (LinearLayout) bindings[8];
        this.contactRow = (LinearLayout) bindings[10];
        this.genderText = (TextView) bindings[4];
        // The divider is typed as a plain View, so any view type placed under gender_divider casts
        // without error.
        this.genderDivider = (View) bindings[5];
        this.genderRow = (LinearLayout) bindings[3];
        this.inviteRow = (LinearLayout) bindings[9];
        this.languageRow = (LinearLayout) bindings[6];
        this.nickNameText = (TextView) bindings[2];
        this.nickNameRow = (LinearLayout) bindings[1];
        this.privacyRow = (LinearLayout) bindings[13];
        this.reviewRow = (LinearLayout) bindings[11];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Only the root's tag is cleared; after this, bind on the same view throws because its tag
        // no longer matches.
        this.rootScrollView.setTag(null);
        this.signOutRow = (LinearLayout) bindings[14];
        this.termRow = (LinearLayout) bindings[12];
        this.versionText = (TextView) bindings[16];
        this.versionRow = (LinearLayout) bindings[15];

        setRootTag(view);

        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag starts nonzero at -1 and is set to 1 here, so hasPendingBindings reports
            // true until executeBindings runs.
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
            this.dirtyFlags = 0;
        }
    }

    public static SettingFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one already bound, carries a different tag or
        // none, and the exception message shows it, for example ending in null.
        if (!"layout/setting_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingFragmentBinding(bindingComponent, view);
    }
}
