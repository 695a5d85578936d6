/*
 * Holds the title item layout, whose single bound view is the TextView exposed as tvContent. The
 * inflate overloads create it from R.layout.xlink_ipc_title_item, with or without a parent. The
 * bind overloads wrap a view already inflated from that layout. The overloads without a component
 * argument forward the DataBindingUtil default component to the deprecated overloads.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;

public abstract class XlinkIpcTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    /**
     * tvContent arrives already resolved by the subclass; the layout declares no binding
     * variables, so this class has no setters or getters.
     */
    protected XlinkIpcTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static XlinkIpcTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<XlinkIpcTitleItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_title_item, root, attachToRoot, component);
    }

    @NonNull
    public static XlinkIpcTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcTitleItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent means the returned view has no layout parameters from a container until
        // the caller adds it somewhere.
        return ViewDataBinding.<XlinkIpcTitleItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_title_item, null, false, component);
    }

    public static XlinkIpcTitleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout; a view from another layout
        // yields a different binding class.
        return (XlinkIpcTitleItemBinding)bind(component, view, R.layout.xlink_ipc_title_item);
    }
}
