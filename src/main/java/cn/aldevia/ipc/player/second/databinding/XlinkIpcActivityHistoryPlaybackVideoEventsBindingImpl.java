/*
 * Concrete binding for the history playback events screen. It maps the layout's 24 views into
 * slots and hands them to the base constructor. It keeps a dirty bitmask: each setter ORs in its
 * own bit (isPlaying 0x1, isCompletion 0x2, showControl 0x4, showSelectTime 0x8) and requests a
 * rebind, and invalidateAll sets 0x10. executeBindings then snapshots and clears the mask and
 * updates only the views whose test mask includes a changed bit or 0x10.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.binding.ViewBindingAdapter;

import com.aldevia.ipc.player.IPCPlayerSurface;

public class XlinkIpcActivityHistoryPlaybackVideoEventsBindingImpl extends XlinkIpcActivityHistoryPlaybackVideoEventsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array (8 to 23); slots 0 to 7 are not
        // listed here and hold the root and the views whose state is bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297343, 8);
        sViewsWithIds.put(2131297010, 9);
        sViewsWithIds.put(2131299160, 10);
        sViewsWithIds.put(2131297356, 11);
        sViewsWithIds.put(2131298419, 12);
        sViewsWithIds.put(2131296973, 13);
        sViewsWithIds.put(2131297145, 14);
        sViewsWithIds.put(2131297146, 15);
        sViewsWithIds.put(2131297129, 16);
        // The SeekBar's id is taken from the constraintlayout library's R class rather than the
        // app's, and it fills slot 17.
        sViewsWithIds.put(R.id.progress_horizontal, 17);
        sViewsWithIds.put(2131298857, 18);
        sViewsWithIds.put(2131297068, 19);
        sViewsWithIds.put(2131298140, 20);
        sViewsWithIds.put(2131298416, 21);
        sViewsWithIds.put(2131297875, 22);
        sViewsWithIds.put(2131297018, 23);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These bound views have no public field in the base class: the slot 2 text view follows
     * showSelectTime and the slot 7 layout follows isCompletion.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayoutCompat mboundView7;

    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public XlinkIpcActivityHistoryPlaybackVideoEventsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 24-slot array, and the private constructor below
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private XlinkIpcActivityHistoryPlaybackVideoEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must line up with the base constructor's parameter order; for example, slot
        // 5 becomes constraintLayout and slot 13 the player surface.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (IPCPlayerSurface) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[23]
            , (ImageView) bindings[19]
            , (ImageView) bindings[6]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[15]
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[11]
            , (SeekBar) bindings[17]
            , (RecyclerView) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        // Views that take bound values have their tags cleared once they are captured, and
        // setRootTag then marks the root as belonging to this binding.
        this.constraintLayout.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (LinearLayoutCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.tvPlaybackEndTime.setTag(null);
        this.tvPlaybackStartTime.setTag(null);
        this.tvSelectTime.setTag(null);
        setRootTag(root);
        // Sets the 0x10 bit so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it: 0x10 is in every mask that
                // executeBindings tests, so all views update.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A null value throws NullPointerException when it is unboxed; an unknown id leaves state
        // unchanged and returns false.
        boolean variableSet = true;
        if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.isCompletion == variableId) {
            setIsCompletion((boolean) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else if (BR.showSelectTime == variableId) {
            setShowSelectTime((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean IsPlaying) {
        // The field is written before the bit is set, so the next executeBindings sees the new
        // value; notifyPropertyChanged informs observers of the BR id.
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }
    @Override
    public void setIsCompletion(boolean IsCompletion) {
        this.mIsCompletion = IsCompletion;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isCompletion);
        super.requestRebind();
    }
    @Override
    public void setShowControl(boolean ShowControl) {
        this.mShowControl = ShowControl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showControl);
        super.requestRebind();
    }
    @Override
    public void setShowSelectTime(boolean ShowSelectTime) {
        this.mShowSelectTime = ShowSelectTime;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showSelectTime);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter that fires while views are
            // updating sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPlaying = mIsPlaying;
        boolean isCompletion = mIsCompletion;
        boolean showControl = mShowControl;
        boolean showSelectTime = mShowSelectTime;
        Drawable ivPlayPauseAndroidDrawableIvPlayPauseJavaLangObjectNullIvPlayPausePauseIvPlayPausePlay = null;
        int tvSelectTimeAndroidVisibilityIntToI0 = 0;
        int tvPlaybackStartTimeAndroidVisibilityIntToI0 = 0;

        // 0x18 is showSelectTime's bit plus the invalidate bit. For example, after only
        // setShowControl(true) the mask is 0x4, so this block is skipped and the visibilities stay
        // as they were.
        if ((dirtyFlags & 0x18L) != 0) {



                if (showSelectTime) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }


                // read showSelectTime ? View.GONE : View.VISIBLE
                tvSelectTimeAndroidVisibilityIntToI0 = (showSelectTime) ? View.GONE : View.VISIBLE;
                // read showSelectTime ? View.VISIBLE : View.GONE
                tvPlaybackStartTimeAndroidVisibilityIntToI0 = (showSelectTime) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Loads one of two drawable resources for the play/pause button depending on
            // isPlaying, only when bit 0x1 or 0x10 is set.
            ivPlayPauseAndroidDrawableIvPlayPauseJavaLangObjectNullIvPlayPausePauseIvPlayPausePlay = (isPlaying) ? getDrawableFromResource(ivPlayPause, 2131231844) : getDrawableFromResource(ivPlayPause, 2131231845);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Passes showControl to the shared adapter for the control layout, on bit 0x4 or 0x10.
            ViewBindingAdapter.setVisibleAnim(this.constraintLayout, showControl);
        }
        // Applies the pair computed above, which are always opposite: true hides tvSelectTime and
        // shows the start, end and slot 2 texts, and false does the reverse.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView2.setVisibility(tvPlaybackStartTimeAndroidVisibilityIntToI0);
            this.tvPlaybackEndTime.setVisibility(tvPlaybackStartTimeAndroidVisibilityIntToI0);
            this.tvPlaybackStartTime.setVisibility(tvPlaybackStartTimeAndroidVisibilityIntToI0);
            this.tvSelectTime.setVisibility(tvSelectTimeAndroidVisibilityIntToI0);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The slot 7 layout tracks isCompletion through the adapter; mask 0x12 covers its bit
            // and the invalidate bit.
            ViewBindingAdapter.setVisibleGone(this.mboundView7, isCompletion);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Uses the same 0x11 test as the lookup above, so the drawable set here is the one
            // just loaded, not the null default.
            ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, ivPlayPauseAndroidDrawableIvPlayPauseJavaLangObjectNullIvPlayPausePauseIvPlayPausePlay);
        }
    }
}
