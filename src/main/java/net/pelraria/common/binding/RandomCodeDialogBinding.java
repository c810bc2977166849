/*
 * Gives direct access to a guide text, a code text and an input field from the layout tagged
 * "layout/random_code_dialog_0", all found in one mapBindings call. Nothing is bound to data. The
 * only state is the dirty flag, moved by invalidateAll and executeBindings.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class RandomCodeDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three ids take slots 1 to 3 after the root at slot 0, so mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide, 1);
        sViewsWithIds.put(R.id.random_code, 2);
        sViewsWithIds.put(R.id.code_input, 3);
    }
    // views
    public final EditText codeInput;
    public final TextView guideText;
    private final LinearLayout rootLayout;
    public final TextView randomCodeText;
    /**
     * Starts with every bit set, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public RandomCodeDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds);
        // R.id.code_input is slot 3 and must be an EditText, or the cast throws during
        // construction.
        this.codeInput = (EditText) bindings[3];
        this.guideText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared here, so a later bind on the same view fails its check.
        this.rootLayout.setTag(null);
        this.randomCodeText = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for a later pass instead of running executeBindings now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declares no variables, so every id is rejected.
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
     * The view must still carry this layout's root tag; otherwise RuntimeException is thrown.
     */
    public static RandomCodeDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/random_code_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RandomCodeDialogBinding(bindingComponent, view);
    }
}
