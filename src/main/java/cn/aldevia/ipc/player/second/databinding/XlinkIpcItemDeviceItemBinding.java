/*
 * Holds the device item layout's name TextView and the DeviceItem shown in it, and creates
 * bindings for that layout by inflating it or by attaching to a view that already exists. A
 * concrete subclass supplies setDevice and the rebinding logic. This class only keeps tvDeviceName
 * and the mDevice value that getDevice returns. Every inflate and bind overload ends in the
 * library's inflateInternal or bind with the same layout resource, and uses the default binding
 * component when none is passed.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;

public abstract class XlinkIpcItemDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeviceName;

  /**
   * Set by the subclass's setDevice and returned by getDevice. It stays null until a device is
   * set.
   */
  @Bindable
  protected cn.aldevia.ipc.player.second.db.model.item.DeviceItem mDevice;

  protected XlinkIpcItemDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setDevice(@Nullable cn.aldevia.ipc.player.second.db.model.item.DeviceItem device);

  @Nullable
  public cn.aldevia.ipc.player.second.db.model.item.DeviceItem getDevice() {
    return mDevice;
  }

  /**
   * root supplies layout parameters for the inflated view. The view is also added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static XlinkIpcItemDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemDeviceItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and the caller adds it to a container.
   */
  @NonNull
  public static XlinkIpcItemDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemDeviceItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device_item, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated. The cast in the overload below assumes the view
   * came from the device item layout.
   */
  public static XlinkIpcItemDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcItemDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcItemDeviceItemBinding)bind(component, view, R.layout.xlink_ipc_item_device_item);
  }
}
