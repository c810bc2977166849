/*
 * Collects four switch views under a root layout from the layout tagged
 * "layout/notification_dialog_0". Callers read and set the switches' state through these fields.
 * The binding itself only tracks a dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package net.pelraria.common.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import net.pelraria.datetalk.R;

public class NotificationDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The four switch ids take slots 1 to 4 after the root at slot 0, which is why 5 slots are
     * mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.enable, 1);
        sViewsWithIds.put(R.id.popup, 2);
        sViewsWithIds.put(R.id.sound, 3);
        sViewsWithIds.put(R.id.vibrate, 4);
    }
    // views
    public final LinearLayout rootLayout;
    public final SwitchCompat enableSwitch;
    public final SwitchCompat popupSwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrateSwitch;
    /**
     * Set to -1, so the binding reads as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public NotificationDialogBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);

        Object[] bindings = mapBindings(bindingComponent, view, 5,
                sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each slot is cast to SwitchCompat. A different view class at that id makes construction
        // throw ClassCastException.
        this.enableSwitch = (SwitchCompat) bindings[1];
        this.popupSwitch = (SwitchCompat) bindings[2];
        this.soundSwitch = (SwitchCompat) bindings[3];
        this.vibrateSwitch = (SwitchCompat) bindings[4];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock, and the pass is scheduled only after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With no observed fields, no change is ever reported as handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag and does nothing more, because no view depends on bound data.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Checks the plain tag before construction clears it; any mismatch throws RuntimeException.
     */
    public static NotificationDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/notification_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationDialogBinding(bindingComponent, view);
    }
}
