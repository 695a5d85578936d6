/*
 * Holds the views of the single-camera live layout and its three boolean binding variables,
 * leaving the variable setters abstract for a subclass to implement. The control views and the
 * video surface are exposed as final fields, filled in once by the constructor. The static inflate
 * overloads create the binding from R.layout.xlink_ipc_single_fragment_live, either attached to a
 * parent or detached. The bind overloads wrap a view already inflated from that layout. The
 * overloads without a component argument forward the DataBindingUtil default component to the
 * deprecated overloads that take one. Getters read the protected fields that the subclass setters
 * write.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.widgets.MaskableImageView;

import com.aldevia.ipc.player.IPCPlayerSurface;

public abstract class XlinkIpcSingleFragmentLiveBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout constraintLayout;

    @NonNull
    public final ImageView ivLandscape;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final MaskableImageView ivYunCenter;

    @NonNull
    public final MaskableImageView ivYunDown;

    @NonNull
    public final MaskableImageView ivYunLeft;

    @NonNull
    public final MaskableImageView ivYunRight;

    @NonNull
    public final MaskableImageView ivYunUp;

    @NonNull
    public final IPCPlayerSurface layoutVideo;

    @Bindable
    protected boolean mIsPlaying;

    @Bindable
    protected boolean mPtzControlEnabled;

    @Bindable
    protected boolean mShowControl;

    /**
     * Receives every view already resolved and cast by the subclass and keeps each in a final
     * field; _localFieldCount goes to the base class unchanged.
     */
    protected XlinkIpcSingleFragmentLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout constraintLayout, ImageView ivLandscape, ImageView ivPlayPause, MaskableImageView ivYunCenter,
        MaskableImageView ivYunDown, MaskableImageView ivYunLeft, MaskableImageView ivYunRight,
        MaskableImageView ivYunUp, IPCPlayerSurface layoutVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.ivLandscape = ivLandscape;
        this.ivPlayPause = ivPlayPause;
        this.ivYunCenter = ivYunCenter;
        this.ivYunDown = ivYunDown;
        this.ivYunLeft = ivYunLeft;
        this.ivYunRight = ivYunRight;
        this.ivYunUp = ivYunUp;
        this.layoutVideo = layoutVideo;
    }

    /**
     * The subclass setters store the value, mark it dirty, notify observers and request a rebind,
     * so a change reaches the views later rather than inside the call.
     */
    public abstract void setShowControl(boolean showControl);

    public abstract void setIsPlaying(boolean playing);

    public abstract void setPtzControlEnabled(boolean ptzControlEnabled);

    /**
     * Returns the last value passed to the matching setter, or false before any call, since
     * boolean fields start out false.
     */
    public boolean getPtzControlEnabled() {
        return mPtzControlEnabled;
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public boolean getShowControl() {
        return mShowControl;
    }

    @NonNull
    public static XlinkIpcSingleFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcSingleFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root; when attachToRoot is false, root only
        // supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<XlinkIpcSingleFragmentLiveBinding>inflateInternal(inflater, R.layout.xlink_ipc_single_fragment_live, root, attachToRoot, component);
    }

    @NonNull
    public static XlinkIpcSingleFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcSingleFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is detached, so the
        // caller must add it to a hierarchy itself.
        return ViewDataBinding.<XlinkIpcSingleFragmentLiveBinding>inflateInternal(inflater, R.layout.xlink_ipc_single_fragment_live, null, false, component);
    }

    public static XlinkIpcSingleFragmentLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcSingleFragmentLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout; the base bind looks up the
        // binding class for the given layout id.
        return (XlinkIpcSingleFragmentLiveBinding)bind(component, view, R.layout.xlink_ipc_single_fragment_live);
    }
}
