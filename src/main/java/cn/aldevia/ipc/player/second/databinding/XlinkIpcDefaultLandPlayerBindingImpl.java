/*
 * Turns the four landscape player values into view state. Each setter stores its value, ORs in its
 * own dirty bit (isPlaying 0x1, showSeek 0x2, speed 0x4, showControl 0x8) and requests a rebind.
 * executeBindings then updates only the views whose inputs changed. Bit 0x10 is the full-refresh
 * bit from invalidateAll, so every test in executeBindings masks its own bit together with 0x10.
 * After construction, every access to the flag word holds the object's lock.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.aldevia.ipc.player.second.BR;
import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.binding.ViewBindingAdapter;

import com.aldevia.ipc.player.IPCPlayerSurface;

public class XlinkIpcDefaultLandPlayerBindingImpl extends XlinkIpcDefaultLandPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 11 hold views found by id and slots 0 to 4 hold views found by tag; the seek
        // bar's id comes from the ConstraintLayout library's R class rather than the app's own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ipc_landhistory, 5);
        sViewsWithIds.put(R.id.iv_speed_down, 6);
        sViewsWithIds.put(R.id.iv_speed_up, 7);
        sViewsWithIds.put(androidx.constraintlayout.widget.R.id.progress_horizontal, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.iv_landscape, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;

    public XlinkIpcDefaultLandPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: five tagged views plus seven id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private XlinkIpcDefaultLandPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters; for example, slot 1 becomes
        // constraintLayout and slot 2 becomes ivPlayPause.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (IPCPlayerSurface) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (SeekBar) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            );
        // Only the five tagged views have their tags cleared; the id-mapped views keep theirs.
        this.constraintLayout.setTag(null);
        this.ivPlayPause.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSpeed.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply every value, including the false and zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the refresh bit alone.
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
        boolean variableSet = true;
        // The boolean and float casts unbox, so a null or wrongly boxed value throws; an unknown
        // id returns false without touching any state.
        if (BR.isPlaying == variableId) {
            setIsPlaying((boolean) variable);
        }
        else if (BR.showSeek == variableId) {
            setShowSeek((boolean) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((float) variable);
        }
        else if (BR.showControl == variableId) {
            setShowControl((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }
    @Override
    public void setShowSeek(boolean showSeek) {
        this.mShowSeek = showSeek;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showSeek);
        super.requestRebind();
    }
    @Override
    public void setSpeed(float Speed) {
        this.mSpeed = Speed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.speed);
        super.requestRebind();
    }
    @Override
    public void setShowControl(boolean showControl) {
        this.mShowControl = showControl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showControl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets setter calls that arrive mid-pass set fresh
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPlaying = mIsPlaying;
        boolean showSeek = mShowSeek;
        float speed = mSpeed;
        boolean showControl = mShowControl;
        String tvSpeedStringFormatSpeed = null;
        int mboundView3VISIBLEINVISIBLE = 0;
        Drawable ivPlayPauseAndroidDrawableIvPlayPauseIsPlayingPlayPause = null;
        float speed_01F = 0f;

        // Mask 0x11 means isPlaying changed or a full refresh is due; the play button gets one of
        // two drawables chosen by isPlaying.
        if ((dirtyFlags & 0x11L) != 0) {



                // read isPlaying
                ivPlayPauseAndroidDrawableIvPlayPauseIsPlayingPlayPause = isPlaying ? getDrawableFromResource(ivPlayPause, 2131231844) : getDrawableFromResource(ivPlayPause, 2131231845);
        }
        // INVISIBLE rather than GONE keeps mboundView3's space, so hiding it does not shift the
        // surrounding layout.
        if ((dirtyFlags & 0x12L) != 0) {


                // read showSeek ? View.VISIBLE : View.INVISIBLE
                mboundView3VISIBLEINVISIBLE = ((showSeek) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            if((dirtyFlags & 0x14L) != 0) {
                if(speed > 0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read speed > 0 ? speed : 1f
                speed_01F = ((speed > 0) ? (speed) : (1f));

            // Non-positive speeds show the default: speed 0 or -2 gives "1.0", 2 gives "2.0" and
            // 0.5 gives "0.5". String.format uses the default locale, so some locales print a
            // comma instead of a dot.
            if ((dirtyFlags & 0x14L) != 0) {
                tvSpeedStringFormatSpeed = String.format("%.1f", speed_01F);
            }
        }
        // showControl goes to the app's setVisibleAnim adapter whenever its bit or the refresh bit
        // is set, even when the value is the same as last time.
        if ((dirtyFlags & 0x18L) != 0) {


            ViewBindingAdapter.setVisibleAnim(this.constraintLayout, showControl);
        }
        // Views are written only after all values are computed, and each write uses the same mask
        // as its computation, so a pass touches only views whose input bit is set.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivPlayPause, ivPlayPauseAndroidDrawableIvPlayPauseIsPlayingPlayPause);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setVisibility(mboundView3VISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.tvSpeed, tvSpeedStringFormatSpeed);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
