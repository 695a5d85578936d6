/*
 * Abstract data-binding class for the monitor screen layout. It exposes the four views held as
 * final fields and offers static inflate and bind factories. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or bind with this layout's id. A concrete subclass looks up the
 * views and hands them to the protected constructor.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;

/**
 * Binding for xlink_ipc_player_activity_control (the multi-view monitor): the title bar with back
 * and project title, and the container of the player fragment. No variables.
 */
public abstract class XlinkIpcPlayerActivityControlBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerIpcRealTimeLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called by the implementation class with views it has already looked up; _localFieldCount is
     * passed straight through to ViewDataBinding as the number of observable fields to track.
     */
    protected XlinkIpcPlayerActivityControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerIpcRealTimeLayout, ImageView ivBack, LinearLayout llTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerIpcRealTimeLayout = containerIpcRealTimeLayout;
        this.ivBack = ivBack;
        this.llTitle = llTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static XlinkIpcPlayerActivityControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params for it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerActivityControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcPlayerActivityControlBinding>inflateInternal(inflater, R.layout.xlink_ipc_player_activity_control, root, attachToRoot, component);
    }

    @NonNull
    public static XlinkIpcPlayerActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params until the caller adds it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcPlayerActivityControlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcPlayerActivityControlBinding>inflateInternal(inflater, R.layout.xlink_ipc_player_activity_control, null, false, component);
    }

    public static XlinkIpcPlayerActivityControlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcPlayerActivityControlBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build, so the view passed in
        // is expected to be the root of this same layout for the cast to hold.
        return (XlinkIpcPlayerActivityControlBinding)bind(component, view, R.layout.xlink_ipc_player_activity_control);
    }
}
