/*
 * Declares the landscape player panel's holder: ten views as final fields plus four bindable
 * values (speed, isPlaying, showControl and showSeek) that a subclass turns into view state
 * through its setters. Each getter returns the last value its setter stored. The static inflate
 * and bind overloads produce instances through ViewDataBinding with one shared numeric id.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.ipc.player.IPCPlayerSurface;

public abstract class XlinkIpcDefaultLandPlayerBinding extends ViewDataBinding {
    /**
     * The container whose visibility the implementing class drives from showControl.
     */
    @NonNull
    public final LinearLayout constraintLayout;
    /**
     * No bindable value writes to this surface; it is exposed only as a view reference for the
     * owning screen.
     */
    @NonNull
    public final IPCPlayerSurface ipcLandhistory;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivLandscape;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivSpeedDown;
    @NonNull
    public final ImageView ivSpeedUp;
    /**
     * None of the four bindable values sets this seek bar directly.
     */
    @NonNull
    public final SeekBar progressHorizontal;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvSpeed;
    /**
     * Defaults to 0, which the implementing class displays as "1.0" because non-positive speeds
     * fall back to 1.
     */
    @Bindable
    protected float mSpeed;
    @Bindable
    protected boolean mIsPlaying;
    /**
     * All three booleans start false. On the first pass the implementing class therefore picks the
     * not-playing drawable, makes mboundView3 invisible and passes false to the control
     * container's visibility adapter.
     */
    @Bindable
    protected boolean mShowControl;
    @Bindable
    protected boolean mShowSeek;

    /**
     * Stores each view as passed; the argument order must match the subclass's casts from its
     * binding array.
     */
    protected XlinkIpcDefaultLandPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout constraintLayout, IPCPlayerSurface ipcLandhistory, ImageView ivClose, ImageView ivLandscape,
            ImageView ivPlayPause, ImageView ivSpeedDown, ImageView ivSpeedUp, SeekBar progressHorizontal,
            TextView tvProgress, TextView tvSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.ipcLandhistory = ipcLandhistory;
        this.ivClose = ivClose;
        this.ivLandscape = ivLandscape;
        this.ivPlayPause = ivPlayPause;
        this.ivSpeedDown = ivSpeedDown;
        this.ivSpeedUp = ivSpeedUp;
        this.progressHorizontal = progressHorizontal;
        this.tvProgress = tvProgress;
        this.tvSpeed = tvSpeed;
    }

    /**
     * Each implementation stores the value, sets its own dirty bit and requests a rebind, so
     * several setter calls made before the pass runs are applied together in that one pass.
     */
    public abstract void setSpeed(float speed);

    public abstract void setIsPlaying(boolean isPlaying);

    public abstract void setShowControl(boolean showControl);

    public abstract void setShowSeek(boolean showSeek);

    public float getSpeed() {
        return mSpeed;
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public boolean getShowControl() {
        return mShowControl;
    }

    public boolean getShowSeek() {
        return mShowSeek;
    }

    /**
     * Uses the default component and attaches the new tree to root only when attachToRoot is true.
     */
    @NonNull
    public static XlinkIpcDefaultLandPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcDefaultLandPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcDefaultLandPlayerBinding>inflateInternal(inflater, 2131493703, root, attachToRoot, component);
    }

    @NonNull
    public static XlinkIpcDefaultLandPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcDefaultLandPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcDefaultLandPlayerBinding>inflateInternal(inflater, 2131493703, null, false, component);
    }

    /**
     * Wraps an existing view rather than inflating; the cast in the two-argument form assumes the
     * view came from this binding's layout.
     */
    public static XlinkIpcDefaultLandPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcDefaultLandPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlinkIpcDefaultLandPlayerBinding)bind(component, view, 2131493703);
    }
}
