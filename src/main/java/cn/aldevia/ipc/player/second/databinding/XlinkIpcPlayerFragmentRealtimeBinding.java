/*
 * Describes the real-time playback screen as a binding. It holds final references to its views,
 * among them four player surfaces and a MultiView container, and six bindable boolean flags, and
 * it offers static factories that inflate or bind the layout. The setters are abstract, so a
 * subclass decides how each flag reaches the views, and the getters return the protected fields as
 * last written. The constructor is protected, so instances come through inflate or bind, which
 * share one numeric id with ViewDataBinding.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.widgets.MultiView;

import com.aldevia.ipc.player.IPCPlayerSurface;

/**
 * Abstract so that a subclass supplies the dirty tracking and the refresh of views. Each view
 * field is final and set once in the constructor.
 */
public abstract class XlinkIpcPlayerFragmentRealtimeBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout clControl;
    @NonNull
    public final MultiView clPlay;
    @NonNull
    public final ConstraintLayout clPlayContent;
    /**
     * The four player surfaces are separate fields, so code that drives them addresses each one by
     * name rather than by index.
     */
    @NonNull
    public final IPCPlayerSurface ipc1;
    @NonNull
    public final IPCPlayerSurface ipc2;
    @NonNull
    public final IPCPlayerSurface ipc3;
    @NonNull
    public final IPCPlayerSurface ipc4;
    @NonNull
    public final ImageView ipcYun;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivLandscape;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final LinearLayout llCapture;
    @NonNull
    public final LinearLayout llChange;
    @NonNull
    public final LinearLayout llEvent;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llYun;
    @NonNull
    public final NestedScrollView nvBottomLayout;
    @NonNull
    public final RecyclerView rvBrowseRecently;
    @NonNull
    public final RecyclerView rvOption;
    @NonNull
    public final TextView tvBrowseRecently;
    @NonNull
    public final AppCompatTextView tvHistoryEmpty;
    @NonNull
    public final View view2;
    /**
     * All six flags start false until their setters run, so any view driven by them begins in its
     * false state.
     */
    @Bindable
    protected boolean mIsShowControl;
    @Bindable
    protected boolean mIsFavorite;
    @Bindable
    protected boolean mIsPlaying;
    @Bindable
    protected boolean mIsYunControl;
    @Bindable
    protected boolean mIsHistoryEmpty;
    @Bindable
    protected boolean mIsDevice;

    /**
     * Views arrive by position. Reordering these parameters without changing the subclass call
     * would assign a view to the wrong field, silently when the types match, such as the
     * LinearLayout group.
     */
    protected XlinkIpcPlayerFragmentRealtimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, ConstraintLayout clControl, MultiView clPlay
        , ConstraintLayout clPlayContent, IPCPlayerSurface ipc1, IPCPlayerSurface ipc2
        , IPCPlayerSurface ipc3, IPCPlayerSurface ipc4, ImageView ipcYun, ImageView ivClose
        , ImageView ivFavorite, ImageView ivLandscape, ImageView ivPlayPause
        , LinearLayout llCapture, LinearLayout llChange, LinearLayout llEvent
        , LinearLayout llHistory, LinearLayout llYun, NestedScrollView nvBottomLayout
        , RecyclerView rvBrowseRecently, RecyclerView rvOption, TextView tvBrowseRecently
        , AppCompatTextView tvHistoryEmpty, View view2) {
        // The super call must come first. It registers the root and the local field count before
        // any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.clControl = clControl;
        this.clPlay = clPlay;
        this.clPlayContent = clPlayContent;
        this.ipc1 = ipc1;
        this.ipc2 = ipc2;
        this.ipc3 = ipc3;
        this.ipc4 = ipc4;
        this.ipcYun = ipcYun;
        this.ivClose = ivClose;
        this.ivFavorite = ivFavorite;
        this.ivLandscape = ivLandscape;
        this.ivPlayPause = ivPlayPause;
        this.llCapture = llCapture;
        this.llChange = llChange;
        this.llEvent = llEvent;
        this.llHistory = llHistory;
        this.llYun = llYun;
        this.nvBottomLayout = nvBottomLayout;
        this.rvBrowseRecently = rvBrowseRecently;
        this.rvOption = rvOption;
        this.tvBrowseRecently = tvBrowseRecently;
        this.tvHistoryEmpty = tvHistoryEmpty;
        this.view2 = view2;
    }

    /**
     * Abstract setters: a subclass stores the flag and decides how it reaches the views, and the
     * getters below read the stored field back.
     */
    public abstract void setIsShowControl(boolean isShowControl);

    public abstract void setIsFavorite(boolean isFavorite);

    public abstract void setIsPlaying(boolean isPlaying);

    public abstract void setIsYunControl(boolean isYunControl);

    public abstract void setIsHistoryEmpty(boolean isHistoryEmpty);

    public abstract void setIsDevice(boolean isDevice);

    /**
     * Getters return the protected field directly, with no view access, so they reflect the last
     * setter even before a rebind runs.
     */
    public boolean getIsShowControl() {
        return mIsShowControl;
    }

    public boolean getIsFavorite() {
        return mIsFavorite;
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public boolean getIsYunControl() {
        return mIsYunControl;
    }

    public boolean getIsHistoryEmpty() {
        return mIsHistoryEmpty;
    }

    public boolean getIsDevice() {
        return mIsDevice;
    }

    /**
     * Uses the default binding component and forwards the parent and attach flag unchanged.
     */
    @NonNull
    public static XlinkIpcPlayerFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The numeric id must match the one in the other inflate overload and in bind, so that
        // every path yields the same layout.
        return (XlinkIpcPlayerFragmentRealtimeBinding)ViewDataBinding.<XlinkIpcPlayerFragmentRealtimeBinding>inflateInternal(inflater, 2131493727, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent: the overload below passes a null root and false, so the caller
     * attaches the returned root itself.
     */
    @NonNull
    public static XlinkIpcPlayerFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerFragmentRealtimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (XlinkIpcPlayerFragmentRealtimeBinding)ViewDataBinding.<XlinkIpcPlayerFragmentRealtimeBinding>inflateInternal(inflater, 2131493727, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view with the default component instead of inflating a new tree.
     */
    public static XlinkIpcPlayerFragmentRealtimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcPlayerFragmentRealtimeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the same numeric id as both inflate paths, then casts the base result to this type.
        return (XlinkIpcPlayerFragmentRealtimeBinding)bind(bindingComponent, view, 2131493727);
    }
}
