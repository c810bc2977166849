/*
 * Collects the thirteen views of the layout tagged "layout/fragment_select_partner_0" into final
 * fields in one constructor pass. These are a close icon, point and language texts, three option
 * groups each with a layout, an icon and (for two of them) a point text, and a start button.
 * Callers attach listeners and set values on these fields directly. Apart from that, the binding
 * only keeps a dirty flag, which the base class drives through invalidateAll, requestRebind and
 * executeBindings.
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

public class FragmentSelectPartnerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids are numbered 1 to 13 in layout order, giving the 14 slots passed to mapBindings once the
     * root at slot 0 is counted. Example: R.id.female_point maps to 12, so femalePoint reads
     * bindings[12].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.point, 2);
        sViewsWithIds.put(R.id.language, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.male, 5);
        sViewsWithIds.put(R.id.icon_male, 6);
        sViewsWithIds.put(R.id.male_point, 7);
        sViewsWithIds.put(R.id.anyone, 8);
        sViewsWithIds.put(R.id.icon_all, 9);
        sViewsWithIds.put(R.id.female, 10);
        sViewsWithIds.put(R.id.icon_female, 11);
        sViewsWithIds.put(R.id.female_point, 12);
        sViewsWithIds.put(R.id.start_chat, 13);
    }
    // views
    public final LinearLayout anyoneLayout;
    public final ImageView closeButton;
    public final LinearLayout femaleLayout;
    public final TextView femalePoint;
    public final ImageView allIcon;
    public final ImageView femaleIcon;
    public final ImageView maleIcon;
    public final TextView languageText;
    public final LinearLayout maleLayout;
    public final TextView malePoint;
    private final LinearLayout rootLayout;
    public final TextView pointText;
    public final TextView startChatButton;
    public final TextView titleText;
    /**
     * All bits are set at first, so the binding is pending until the first executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public FragmentSelectPartnerBinding(DataBindingComponent bindingComponent, View view) {
        // The third argument tells the base class how many observable local fields to track; zero
        // here, matching the onFieldChange that never reacts.
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 14,
                sIncludes, sViewsWithIds);
        this.anyoneLayout = (LinearLayout) bindings[8];
        this.closeButton = (ImageView) bindings[1];
        this.femaleLayout = (LinearLayout) bindings[10];
        this.femalePoint = (TextView) bindings[12];
        this.allIcon = (ImageView) bindings[9];
        this.femaleIcon = (ImageView) bindings[11];
        this.maleIcon = (ImageView) bindings[6];
        this.languageText = (TextView) bindings[3];
        this.maleLayout = (LinearLayout) bindings[5];
        this.malePoint = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping. A second bind on the same view therefore fails
        // its tag check.
        this.rootLayout.setTag(null);
        this.pointText = (TextView) bindings[2];
        this.startChatButton = (TextView) bindings[13];
        this.titleText = (TextView) bindings[4];
        setRootTag(view);
        // Marks the binding dirty and schedules a pass, so that hasPendingBindings stays true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same monitor as executeBindings, so a pass that is clearing the flag cannot
        // race this read.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Returning false means a field change never marks this binding dirty.
     */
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
     * The expected tag ends in "_0", the value mapBindings puts at slot 0, the root. Any other
     * tag, including null, throws RuntimeException.
     */
    public static FragmentSelectPartnerBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_select_partner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectPartnerBinding(bindingComponent, view);
    }
}
