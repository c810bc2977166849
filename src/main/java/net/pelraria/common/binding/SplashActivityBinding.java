/*
 * Binds the seven views of the splash_activity layout to fields: a private frame at slot 0, then
 * the nickname row and input, gender text, start button, agree text and welcome wrapper at slots 1
 * to 6. It holds no variables. The constructor maps the views and invalidates, a rebind only
 * clears the dirty flag, and bind checks the root tag before constructing.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class SplashActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView agreeCheck;
    public final TextView genderText;
    /**
     * The nickname input is an EditText, so reading typed text needs no binding pass; this class
     * never writes to it.
     */
    public final EditText nickNameInput;
    public final LinearLayout nickNameRow;
    public final Button startButton;
    public final RelativeLayout welcomeWrapper;
    private final FrameLayout splashFirstFrame;
    private long dirtyFlags = -1L;


    static {

        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_first, 1);
        sViewsWithIds.put(R.id.nick_name, 2);
        sViewsWithIds.put(R.id.gender, 3);
        sViewsWithIds.put(R.id.start, 4);
        sViewsWithIds.put(R.id.agree_check, 5);
        sViewsWithIds.put(R.id.welcome_wrapper, 6);

    }

    public SplashActivityBinding(DataBindingComponent bindingComponent, View view) {

        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);

        this.agreeCheck = (TextView) bindings[5];
        this.genderText = (TextView) bindings[3];
        this.splashFirstFrame = (FrameLayout) bindings[0];
        // Clearing the root tag here makes a later bind on the same view fail its tag check.
        this.splashFirstFrame.setTag(null);
        this.nickNameInput = (EditText) bindings[2];
        this.nickNameRow = (LinearLayout) bindings[1];
        this.startButton = (Button) bindings[4];
        this.welcomeWrapper = (RelativeLayout) bindings[6];

        setRootTag(view);

        // Leaves a rebind pending, so hasPendingBindings is true right after construction.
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
        // With no variables, every id returns false.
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
            // The flags are reset under the lock, so a concurrent invalidateAll marks the binding
            // dirty again rather than being overwritten later.
            this.dirtyFlags = 0;
        }
    }

    public static SplashActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/splash_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SplashActivityBinding(bindingComponent, view);
    }
}
