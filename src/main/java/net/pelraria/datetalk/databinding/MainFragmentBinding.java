/*
 * Typed access to the main_fragment layout's sixteen id'd views and its FrameLayout root. These
 * include a RecyclerView, an EditText, four FloatingActionButtons and a FloatingActionsMenu, a
 * banner container and a progress bar. Nothing is data-bound: construction fills the fields from
 * mapBindings' slot array and marks the binding dirty, and executeBindings only resets the flag.
 * bind() refuses a view whose tag isn't this layout's.
 */
package net.pelraria.datetalk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.rentanix.adlib.AdlibAdViewContainer;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.pelraria.datetalk.R;

public class MainFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table numbered 1 to 16 after the root's slot 0; R.id.send_movie at 16 ends up in
     * sendMovie.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.debug_text, 1);
        sViewsWithIds.put(R.id.wait_new_partner, 2);
        sViewsWithIds.put(R.id.indeterminate_progress_library, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.footer, 6);
        sViewsWithIds.put(R.id.send_layout, 7);
        sViewsWithIds.put(R.id.chat, 8);
        sViewsWithIds.put(R.id.send, 9);
        sViewsWithIds.put(R.id.find_new_bottom, 10);
        sViewsWithIds.put(R.id.dimmed_view, 11);
        sViewsWithIds.put(R.id.show_option, 12);
        sViewsWithIds.put(R.id.send_image, 13);
        sViewsWithIds.put(R.id.send_from_camera, 14);
        sViewsWithIds.put(R.id.send_voice, 15);
        sViewsWithIds.put(R.id.send_movie, 16);
    }
    // views
    public final AdlibAdViewContainer banner;
    public final EditText chat;
    public final TextView debugText;
    public final FrameLayout dimmedView;
    public final Button findNewBottom;
    public final FrameLayout footer;
    public final MaterialProgressBar indeterminateProgressLibrary;
    public final RecyclerView list;
    private final FrameLayout rootView;
    public final TextView send;
    public final FloatingActionButton sendFromCamera;
    public final FloatingActionButton sendImage;
    public final LinearLayout sendLayout;
    public final FloatingActionButton sendMovie;
    public final FloatingActionButton sendVoice;
    public final FloatingActionsMenu showOption;
    public final LinearLayout waitNewPartner;

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings() runs.
     */
    private long mDirtyFlags = -1;
    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root plus sixteen ids; sIncludes being null means no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast assumes the layout's widget at that id has this type; a mismatch throws
        // ClassCastException during construction.
        this.banner = (AdlibAdViewContainer) bindings[5];
        this.chat = (EditText) bindings[8];
        this.debugText = (TextView) bindings[1];
        this.dimmedView = (FrameLayout) bindings[11];
        this.findNewBottom = (Button) bindings[10];
        this.footer = (FrameLayout) bindings[6];
        this.indeterminateProgressLibrary = (MaterialProgressBar) bindings[3];
        this.list = (RecyclerView) bindings[4];
        this.rootView = (FrameLayout) bindings[0];
        // Clears the layout tag once mapping no longer needs it; bind() checks the tag only before
        // construction.
        this.rootView.setTag(null);
        this.send = (TextView) bindings[9];
        this.sendFromCamera = (FloatingActionButton) bindings[14];
        this.sendImage = (FloatingActionButton) bindings[13];
        this.sendLayout = (LinearLayout) bindings[7];
        this.sendMovie = (FloatingActionButton) bindings[16];
        this.sendVoice = (FloatingActionButton) bindings[15];
        this.showOption = (FloatingActionsMenu) bindings[12];
        this.waitNewPartner = (LinearLayout) bindings[2];
        // Stores this binding on the root view so the library can later return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Shares the lock on this with executeBindings, so setting 1 can't be lost between that
        // method's read and its reset. requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock, so it sees the latest write from either invalidateAll or
        // executeBindings.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in the layout, every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step; an invalidateAll that comes after
        // this sets 1 again and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // nothing is bound, so only the dirty flags are cleared
    }

    public static MainFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with a null tag, fails equals and raises a
        // RuntimeException naming its tag.
        if (!"layout/main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);
    }
}
