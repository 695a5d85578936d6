/*
 * Declares the typed holder for a collected-device list item. It exposes six views as final fields
 * plus one bindable CollectItem, which a subclass pushes into those views through setDevice.
 * Callers get an instance from inflate, which builds a new view tree, or from bind, which wraps an
 * existing one. Every overload ends in ViewDataBinding with the same numeric id, so that id has to
 * change in all four places together.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.db.model.item.CollectItem;

public abstract class XlinkIpcCollectionDeviceBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final ImageView ivIpc;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final TextView tvDevicePlayer;
    @NonNull
    public final TextView tvDeviceStatic;
    /**
     * Set by setDevice in the implementing subclass; getDevice returns it as is, including null.
     */
    @Bindable
    protected CollectItem mDevice;

    /**
     * Each view argument is stored exactly as passed, so the subclass's casts from its binding
     * array decide which view lands in which field.
     */
    protected XlinkIpcCollectionDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, CheckBox cbCheck, ImageView ivIpc, TextView tvDeviceName, TextView tvDevicePlayer,
            TextView tvDeviceStatic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cbCheck = cbCheck;
        this.ivIpc = ivIpc;
        this.tvDeviceName = tvDeviceName;
        this.tvDevicePlayer = tvDevicePlayer;
        this.tvDeviceStatic = tvDeviceStatic;
    }

    public abstract void setDevice(@Nullable CollectItem device);

    @Nullable
    public CollectItem getDevice() {
        return mDevice;
    }

    /**
     * Builds a new view tree with the process-wide default component and adds it to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static XlinkIpcCollectionDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcCollectionDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcCollectionDeviceBinding>inflateInternal(inflater, 2131493702, root, attachToRoot, component);
    }

    /**
     * With no parent, the new root takes no layout params from a container and is never attached.
     */
    @NonNull
    public static XlinkIpcCollectionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static XlinkIpcCollectionDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlinkIpcCollectionDeviceBinding>inflateInternal(inflater, 2131493702, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of building one; the cast in the two-argument form
     * assumes the view came from the layout this binding is for.
     */
    public static XlinkIpcCollectionDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XlinkIpcCollectionDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlinkIpcCollectionDeviceBinding)bind(component, view, 2131493702);
    }
}
