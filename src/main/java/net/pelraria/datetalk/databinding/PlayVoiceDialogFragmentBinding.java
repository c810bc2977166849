/*
 * Typed access to the play_voice_dialog_fragment layout: a time TextView and a playButton
 * ImageView under a root LinearLayout, with nothing data-bound. Construction maps them and marks
 * the binding dirty, executeBindings clears that mark, and bind() checks the tag first.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.pelraria.datetalk.R;

public class PlayVoiceDialogFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.time maps to slot 1 and R.id.play_button to slot 2, after the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.play_button, 2);
    }
    // views
    private final LinearLayout rootView;
    public final ImageView playButton;
    public final TextView time;

    private long mDirtyFlags = -1;
    public PlayVoiceDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, root included; there are no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.playButton = (ImageView) bindings[2];
        this.time = (TextView) bindings[1];
        // Records this binding on the root view for the library's lookups.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Locked so it can't interleave with executeBindings' swap; requestRebind is called after
        // the lock is released.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id returns false.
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
        // nothing is bound, so only the dirty flags are cleared
    }

    public static PlayVoiceDialogFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Null or foreign tags fail equals and raise a RuntimeException naming the tag.
        if (!"layout/play_voice_dialog_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayVoiceDialogFragmentBinding(bindingComponent, view);
    }
}
