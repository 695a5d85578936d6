/*
 * Gives typed access to the check and online-status text views of the item_associate_iot_device
 * layout, and holds the bindable IOTDevice value that a concrete subclass renders. Callers either
 * inflate the layout through one of the static inflate methods or wrap an already inflated view
 * with bind. Each route ends in the library's layout lookup for this one layout id.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.aldevia.device_manage.R;

/**
 * Typed access to the views of item_associate_iot_device.
 */
public abstract class ItemAssociateIotDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCheck;

  @NonNull
  public final android.widget.TextView tvOnlineStatus;

  /**
   * Written only by the subclass's setIotDevice; getIotDevice returns it as is, possibly null.
   */
  @Bindable
  protected com.aldevia.device_manage.ui.ledger.model.LedgerDevice.IOTDevice mIotDevice;

  protected ItemAssociateIotDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCheck,
      android.widget.TextView tvOnlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCheck = tvCheck;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  /**
   * The implementation stores the value and schedules a rebind rather than updating the views
   * immediately.
   */
  public abstract void setIotDevice(@Nullable com.aldevia.device_manage.ui.ledger.model.LedgerDevice.IOTDevice iotDevice);

  @Nullable
  public com.aldevia.device_manage.ui.ledger.model.LedgerDevice.IOTDevice getIotDevice() {
    return mIotDevice;
  }

  @NonNull
  public static ItemAssociateIotDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. attachToRoot decides whether the inflated row is added
    // to root or only uses root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssociateIotDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAssociateIotDeviceBinding>inflateInternal(inflater, R.layout.item_associate_iot_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssociateIotDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssociateIotDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemAssociateIotDeviceBinding>inflateInternal(inflater, R.layout.item_associate_iot_device, null, false, component);
  }

  public static ItemAssociateIotDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssociateIotDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_associate_iot_device; bind(view) fills in
    // the default component.
    return (ItemAssociateIotDeviceBinding)bind(component, view, R.layout.item_associate_iot_device);
  }
}
