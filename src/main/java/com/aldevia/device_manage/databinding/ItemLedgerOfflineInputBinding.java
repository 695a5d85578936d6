/*
 * Exposes the notice icon and six text views of the item_ledger_offline_input layout as public
 * final fields. It also holds two bindable variables, a LedgerDbDevice and a
 * LedgerDevice.DeviceBaseInfo. Each variable has its own abstract setter and a getter that returns
 * the stored field, so a subclass decides how each one reaches the views. The static inflate and
 * bind methods create or attach an instance. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.aldevia.device_manage.databinding;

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

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public abstract class ItemLedgerOfflineInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvGridLocation;

  @NonNull
  public final TextView tvLocationSupply;

  @NonNull
  public final TextView tvQrCodeNum;

  @NonNull
  public final TextView tvSpaceLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setLedgerDevice stores a value.
   */
  @Bindable
  protected LedgerDbDevice mLedgerDevice;

  /**
   * Kept apart from mLedgerDevice; nothing here links the two, so either can be null while the
   * other is set.
   */
  @Bindable
  protected LedgerDevice.DeviceBaseInfo mLedgerDeviceInfo;

  /**
   * Stores the seven views handed in by the subclass; no variable is set here, so both getters
   * return null until a setter runs.
   */
  protected ItemLedgerOfflineInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNotice, TextView tvDeviceType, TextView tvGridLocation,
      TextView tvLocationSupply, TextView tvQrCodeNum, TextView tvSpaceLocation, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNotice = ivNotice;
    this.tvDeviceType = tvDeviceType;
    this.tvGridLocation = tvGridLocation;
    this.tvLocationSupply = tvLocationSupply;
    this.tvQrCodeNum = tvQrCodeNum;
    this.tvSpaceLocation = tvSpaceLocation;
    this.tvTitle = tvTitle;
  }

  public abstract void setLedgerDevice(@Nullable LedgerDbDevice ledgerDevice);

  @Nullable
  public LedgerDbDevice getLedgerDevice() {
    return mLedgerDevice;
  }

  public abstract void setLedgerDeviceInfo(@Nullable LedgerDevice.DeviceBaseInfo ledgerDeviceInfo);

  @Nullable
  public LedgerDevice.DeviceBaseInfo getLedgerDeviceInfo() {
    return mLedgerDeviceInfo;
  }

  @NonNull
  public static ItemLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item becomes a child of root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemLedgerOfflineInputBinding>inflateInternal(inflater, R.layout.item_ledger_offline_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the item is created detached, without layout parameters from a
    // container.
    return ViewDataBinding.<ItemLedgerOfflineInputBinding>inflateInternal(inflater, R.layout.item_ledger_offline_input, null, false, component);
  }

  @NonNull
  public static ItemLedgerOfflineInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of an item_ledger_offline_input layout.
    return (ItemLedgerOfflineInputBinding)bind(component, view, R.layout.item_ledger_offline_input);
  }
}
