/*
 * Declares the binding for a device list row: an ImageView, four TextViews for group, name, player
 * and status, and the bindable DeviceItem in mDevice. setDevice is abstract, and getDevice returns
 * the stored item, which is null until one is set. The static inflate and bind methods resolve the
 * xlink_ipc_item_device layout. The overloads without a component parameter take it from
 * DataBindingUtil.getDefaultComponent().
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;

public abstract class XlinkIpcItemDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIpc;

  @NonNull
  public final TextView tvDeviceGroup;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePlayer;

  @NonNull
  public final TextView tvDeviceStatic;

  @Bindable
  protected DeviceItem mDevice;

  /**
   * The five views are assigned once and are final, so they stay tied to the tree they were
   * inflated from.
   */
  protected XlinkIpcItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIpc, TextView tvDeviceGroup, TextView tvDeviceName, TextView tvDevicePlayer,
      TextView tvDeviceStatic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIpc = ivIpc;
    this.tvDeviceGroup = tvDeviceGroup;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePlayer = tvDevicePlayer;
    this.tvDeviceStatic = tvDeviceStatic;
  }

  /**
   * Accepts null, and getDevice then returns null.
   */
  public abstract void setDevice(@Nullable DeviceItem device);

  @Nullable
  public DeviceItem getDevice() {
    return mDevice;
  }

  @NonNull
  public static XlinkIpcItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the row is added to parent; with false, parent only supplies the
    // layout parameters.
    return ViewDataBinding.<XlinkIpcItemDeviceBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device, parent, attachToParent, component);
  }

  @NonNull
  public static XlinkIpcItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<XlinkIpcItemDeviceBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device, null, false, component);
  }

  @NonNull
  public static XlinkIpcItemDeviceBinding bind(@NonNull View view) {
    // Wraps a row view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id; the cast assumes that the view
    // comes from xlink_ipc_item_device.
    return (XlinkIpcItemDeviceBinding)bind(component, view, R.layout.xlink_ipc_item_device);
  }
}
