/*
 * Records which variables changed in a bit mask, so that executeBindings applies only the view
 * updates those changes affect. Each setter stores its value, sets its bit, notifies observers and
 * requests a rebind. invalidateAll sets a separate bit 0x8 that every mask test includes, so the
 * first pass after construction updates all three targets. executeBindings snapshots and clears
 * the mask under the object lock and derives the play/pause drawable and the PTZ panel visibility.
 * It then animates the overlay FrameLayout for showControl, swaps the button image for isPlaying,
 * and shows or hides the inner ConstraintLayout for ptzControlEnabled.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;

public class XlinkIpcSingleFragmentLiveBindingImpl extends XlinkIpcSingleFragmentLiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to their indices in the array filled by mapBindings; indices 0 to 3 hold
        // the tagged views that the private constructor casts directly.
        sViewsWithIds.put(R.id.layout_video, 4);
        sViewsWithIds.put(R.id.iv_landscape, 5);
        sViewsWithIds.put(R.id.iv_yun_center, 6);
        sViewsWithIds.put(R.id.iv_yun_up, 7);
        sViewsWithIds.put(R.id.iv_yun_right, 8);
        sViewsWithIds.put(R.id.iv_yun_down, 9);
        sViewsWithIds.put(R.id.iv_yun_left, 10);
    }
    /**
     * mboundView0 is the layout root and mboundView3 is the panel whose visibility follows
     * ptzControlEnabled; neither gets a public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;

    public XlinkIpcSingleFragmentLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private XlinkIpcSingleFragmentLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the local field count: no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (cn.aldevia.ipc.player.second.widgets.MaskableImageView) bindings[6]
            , (cn.aldevia.ipc.player.second.widgets.MaskableImageView) bindings[9]
            , (cn.aldevia.ipc.player.second.widgets.MaskableImageView) bindings[10]
            , (cn.aldevia.ipc.player.second.widgets.MaskableImageView) bindings[8]
            , (cn.aldevia.ipc.player.second.widgets.MaskableImageView) bindings[7]
            , (com.aldevia.ipc.player.IPCPlayerSurface) bindings[4]
            );
        // Clears the layout tags on the tagged views now that each one has been resolved into a
        // field.
        this.constraintLayout.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view, so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the initial false values to
        // the overlay, the button and the panel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending variable bits are replaced by 0x8, which
                // every mask test in executeBindings already includes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id; the cast unboxes the argument, so a null or non-Boolean value for a
        // known id throws.
        if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.ptzControlEnabled == variableId) {
            setPtzControlEnabled((boolean) variable);
        }
        else {
            // For an unknown id, state is left untouched and false tells the caller that the
            // variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowControl(boolean showControl) {
        // Stores the value before setting bit 0x1, so the rebind this triggers reads the new value
        // when it re-runs the overlay animation.
        this.mShowControl = showControl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showControl);
        super.requestRebind();
    }
    @Override
    public void setIsPlaying(boolean isPlaying) {
        // Bit 0x2 later selects both the drawable lookup and the image update.
        this.mIsPlaying = isPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }
    @Override
    public void setPtzControlEnabled(boolean ptzControlEnabled) {
        // Bit 0x4 later selects both the visibility computation and the setVisibility call.
        this.mPtzControlEnabled = ptzControlEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ptzControlEnabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so bits set by a setter during this pass stay in
            // the field for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showControl = mShowControl;
        boolean isPlaying = mIsPlaying;
        int ptzControlEnabledViewGONE = 0;
        android.graphics.drawable.Drawable playPauseDrawable = null;
        boolean ptzControlEnabled = mPtzControlEnabled;

        // Example: after setIsPlaying(true) the mask is 0x2, and 0x2 & 0xa is nonzero, so the
        // playing drawable is loaded; a mask of only 0x1 skips this block and leaves the button as
        // it was.
        if ((dirtyFlags & 0xaL) != 0) {



                if (isPlaying) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // drawable resource ids for the playing and the stopped state
                playPauseDrawable = getDrawableFromResource(this.ivPlayPause, isPlaying ? 2131231844 : 2131231845);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (ptzControlEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // 0 is View.VISIBLE; disabling PTZ uses GONE, so the panel also gives up its space
                // in the layout.
                ptzControlEnabledViewGONE = ((ptzControlEnabled) ? (0) : (View.GONE));
        }

        // 0x9 covers showControl and invalidateAll, so setVisibleAnim also runs on the first pass
        // while showControl is still false.
        if ((dirtyFlags & 0x9L) != 0) {

            cn.aldevia.ipc.player.second.binding.ViewBindingAdapter.setVisibleAnim(this.constraintLayout, showControl);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Uses the drawable chosen above under the same 0xa test, so the lookup and the update
            // always happen together.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, playPauseDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView3.setVisibility(ptzControlEnabledViewGONE);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showControl
        flag 1 (0x2L): isPlaying
        flag 2 (0x4L): ptzControlEnabled
        flag 3 (0x8L): null
        flag 4 (0x10L): isPlaying == false
        flag 5 (0x20L): isPlaying == true
        flag 6 (0x40L): ptzControlEnabled == false
        flag 7 (0x80L): ptzControlEnabled == true
    flag mapping end*/
}
