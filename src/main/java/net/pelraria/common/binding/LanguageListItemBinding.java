/*
 * Holds the language text and the free text of the layout tagged "layout/language_list_item_0",
 * found once by mapBindings. No data is bound. The base class cycle of invalidateAll,
 * requestRebind and executeBindings only sets and then clears the dirty flag.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class LanguageListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.text is slot 1 and R.id.free is slot 2. With the root at slot 0, that makes the 3 slots
     * mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.free, 2);
    }
    // views
    public final TextView freeText;
    public final TextView languageText;
    public final LinearLayout rootLayout;
    /**
     * Starts at -1, so the binding counts as pending right after creation.
     */
    private long mDirtyFlags = -1L;

    public LanguageListItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 3,
                sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared here, so any tag check must happen before this point, as bind
        // does.
        this.rootLayout.setTag(null);
        this.freeText = (TextView) bindings[2];
        this.languageText = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a later pass instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that executeBindings uses to clear it.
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
     * Reacts to no field change, since the binding observes nothing.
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
     * Refuses, with a RuntimeException, any view whose tag differs from this layout's root tag.
     */
    public static LanguageListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/language_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LanguageListItemBinding(bindingComponent, view);
    }
}
