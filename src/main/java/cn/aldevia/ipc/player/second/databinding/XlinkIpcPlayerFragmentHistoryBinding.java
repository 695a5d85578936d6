/*
 * Describes the history playback screen as a binding. It holds final references to every view in
 * that layout and five bindable values: area name, project name, a playing flag, a
 * control-visibility flag and an int state. It also offers static factories that inflate or bind
 * the layout. The constructor is protected, so instances come from a subclass reached through
 * inflate or bind, and every factory hands ViewDataBinding the same numeric id. The subclass
 * implements the five setters, and the getters here return the protected fields exactly as the
 * last setter left them.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.ipc.player.IPCPlayerSurface;

/**
 * Abstract so that the concrete subclass supplies dirty tracking and the refresh of views. Every
 * view field is final and assigned once in the constructor, so a view reference never changes for
 * the life of the binding.
 */
public abstract class XlinkIpcPlayerFragmentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clControl;
    @NonNull
    public final ConstraintLayout clDeviceList;
    @NonNull
    public final ConstraintLayout clDeviceSelectTitle;
    @NonNull
    public final ConstraintLayout clDeviceSelectTitleLayout;
    @NonNull
    public final ConstraintLayout clSelectTimeLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final IPCPlayerSurface ipcHistory;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDeviceSelectBack;
    @NonNull
    public final ImageView ivLandscape;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivSpeedDown;
    @NonNull
    public final ImageView ivSpeedUp;
    @NonNull
    public final SeekBar progressHorizontal;
    @NonNull
    public final RecyclerView rvIpcDevice;
    @NonNull
    public final RecyclerView rvOption;
    @NonNull
    public final Space spaceSelectLayout;
    @NonNull
    public final SwipeRefreshLayout swDevice;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvProject;
    @NonNull
    public final TextView tvSelectTime;
    @NonNull
    public final TextView tvSelectTimeEnd;
    @NonNull
    public final TextView tvTimeLable;
    @NonNull
    public final View viewDeviceSelectListDividingLine;
    @NonNull
    public final View viewDeviceSelectTitleDividingLine;
    /**
     * Backing fields for the bindable variables. They are protected so the subclass setters can
     * write them directly, and they hold the Java defaults (null, false, 0) until a setter runs.
     */
    @Bindable
    protected String mAreaName;
    @Bindable
    protected String mProjectName;
    @Bindable
    protected boolean mIsPlaying;
    @Bindable
    protected boolean mShowControl;
    /**
     * The subclass shows the device list only when this equals 1, so the default 0 keeps that list
     * hidden.
     */
    @Bindable
    protected int mState;

    /**
     * Hands the root and the local field count to ViewDataBinding, then stores each view. Views
     * arrive by position, so two arguments of the same type that swap places would still compile
     * but would wire the wrong view.
     */
    protected XlinkIpcPlayerFragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clControl, ConstraintLayout clDeviceList, ConstraintLayout clDeviceSelectTitle
        , ConstraintLayout clDeviceSelectTitleLayout, ConstraintLayout clSelectTimeLayout, ConstraintLayout constraintLayout
        , IPCPlayerSurface ipcHistory, ImageView ivClose, ImageView ivDeviceSelectBack
        , ImageView ivLandscape, ImageView ivPlayPause, ImageView ivSpeedDown
        , ImageView ivSpeedUp, SeekBar progressHorizontal, RecyclerView rvIpcDevice
        , RecyclerView rvOption, Space spaceSelectLayout, SwipeRefreshLayout swDevice
        , TextView tvArea, TextView tvProgress, TextView tvProject
        , TextView tvSelectTime, TextView tvSelectTimeEnd, TextView tvTimeLable
        , View viewDeviceSelectListDividingLine, View viewDeviceSelectTitleDividingLine) {
        // Must come first because Java requires the super call before the fields are assigned. It
        // registers the root and the count with the base binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clControl = clControl;
        this.clDeviceList = clDeviceList;
        this.clDeviceSelectTitle = clDeviceSelectTitle;
        this.clDeviceSelectTitleLayout = clDeviceSelectTitleLayout;
        this.clSelectTimeLayout = clSelectTimeLayout;
        this.constraintLayout = constraintLayout;
        this.ipcHistory = ipcHistory;
        this.ivClose = ivClose;
        this.ivDeviceSelectBack = ivDeviceSelectBack;
        this.ivLandscape = ivLandscape;
        this.ivPlayPause = ivPlayPause;
        this.ivSpeedDown = ivSpeedDown;
        this.ivSpeedUp = ivSpeedUp;
        this.progressHorizontal = progressHorizontal;
        this.rvIpcDevice = rvIpcDevice;
        this.rvOption = rvOption;
        this.spaceSelectLayout = spaceSelectLayout;
        this.swDevice = swDevice;
        this.tvArea = tvArea;
        this.tvProgress = tvProgress;
        this.tvProject = tvProject;
        this.tvSelectTime = tvSelectTime;
        this.tvSelectTimeEnd = tvSelectTimeEnd;
        this.tvTimeLable = tvTimeLable;
        this.viewDeviceSelectListDividingLine = viewDeviceSelectListDividingLine;
        this.viewDeviceSelectTitleDividingLine = viewDeviceSelectTitleDividingLine;
    }

    /**
     * Abstract setters: the subclass stores the value, marks its dirty bit and schedules a rebind.
     * Null names are accepted and shown as a fixed fallback string instead.
     */
    public abstract void setAreaName(@Nullable String areaName);

    public abstract void setProjectName(@Nullable String projectName);

    public abstract void setIsPlaying(boolean isPlaying);

    public abstract void setShowControl(boolean showControl);

    public abstract void setState(int state);

    /**
     * Getters read the stored field and never touch a view. A value set a moment ago is returned
     * here even though the screen shows it only after the next rebind.
     */
    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public int getState() {
        return mState;
    }

    public boolean getShowControl() {
        return mShowControl;
    }

    /**
     * Convenience overload that supplies the default binding component and forwards the parent and
     * attach flag unchanged.
     */
    @NonNull
    public static XlinkIpcPlayerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast result comes from inflateInternal. The numeric id here must match the id in the
        // other inflate overload and in bind, or the three entry points would disagree.
        return (XlinkIpcPlayerFragmentHistoryBinding)ViewDataBinding.<XlinkIpcPlayerFragmentHistoryBinding>inflateInternal(inflater, 2131493726, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent: the overload below passes a null root and false for attaching, so
     * the caller must add the returned root view somewhere itself.
     */
    @NonNull
    public static XlinkIpcPlayerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (XlinkIpcPlayerFragmentHistoryBinding)ViewDataBinding.<XlinkIpcPlayerFragmentHistoryBinding>inflateInternal(inflater, 2131493726, null, false, bindingComponent);
    }

    /**
     * Wraps an already inflated view with the default component instead of inflating a new tree.
     */
    public static XlinkIpcPlayerFragmentHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcPlayerFragmentHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding.bind with the same numeric id used by both inflate paths,
        // then casts to this type.
        return (XlinkIpcPlayerFragmentHistoryBinding)bind(bindingComponent, view, 2131493726);
    }
}
