/*
 * Declares the event player screen's holder. It exposes the event video container and a close
 * button, and carries five bindable values (speed, isPlaying, showControl, isHistory and
 * ptzControlEnabled) whose setters are left to a subclass. Each getter returns whatever the
 * subclass last stored, with Java's defaults of 0 and false before any setter runs. Instances come
 * from the inflate and bind overloads, all of which pass one shared numeric id to ViewDataBinding.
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

public abstract class XlinkIpcEventActivityPlayerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flEventVideo;
    @NonNull
    public final ImageView ivClose;
    @Bindable
    protected float mSpeed;
    @Bindable
    protected boolean mIsPlaying;
    @Bindable
    protected boolean mShowControl;
    /**
     * isHistory and ptzControlEnabled have setters and getters but no view field here that they
     * obviously feed; what they change depends on the implementing class.
     */
    @Bindable
    protected boolean mIsHistory;
    @Bindable
    protected boolean mPtzControlEnabled;

    /**
     * Stores both views exactly as passed; the subclass's casts decide which view fills which
     * field.
     */
    protected XlinkIpcEventActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flEventVideo, ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEventVideo = flEventVideo;
        this.ivClose = ivClose;
    }

    /**
     * Abstract setters leave it to the concrete binding to store each value, mark it dirty and
     * request a rebind.
     */
    public abstract void setSpeed(float speed);

    public abstract void setIsPlaying(boolean isPlaying);

    public abstract void setShowControl(boolean showControl);

    public abstract void setIsHistory(boolean isHistory);

    public abstract void setPtzControlEnabled(boolean ptzControlEnabled);

    public boolean getIsHistory() {
        return mIsHistory;
    }

    public boolean getPtzControlEnabled() {
        return mPtzControlEnabled;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public boolean getIsPlaying() {
        return mIsPlaying;
    }

    public boolean getShowControl() {
        return mShowControl;
    }

    /**
     * Uses the default component and attaches the new tree to root only when attachToRoot is true.
     */
    @NonNull
    public static XlinkIpcEventActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcEventActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcEventActivityPlayerBinding>inflateInternal(inflater, 2131493704, root, attachToRoot, component);
    }

    @NonNull
    public static XlinkIpcEventActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads take an explicit component; the non-deprecated ones supply
     * DataBindingUtil.getDefaultComponent() and delegate here.
     */
    @NonNull
    @Deprecated
    public static XlinkIpcEventActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcEventActivityPlayerBinding>inflateInternal(inflater, 2131493704, null, false, component);
    }

    public static XlinkIpcEventActivityPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from the layout this binding is for.
     */
    @Deprecated
    public static XlinkIpcEventActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlinkIpcEventActivityPlayerBinding)bind(component, view, 2131493704);
    }
}
