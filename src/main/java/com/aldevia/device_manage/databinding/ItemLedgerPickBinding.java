/*
 * Base type for the pick-list item: it holds the seven child views and the two bindable variables
 * and offers static factories that inflate or bind R.layout.item_ledger_pick.
 * ItemLedgerPickBindingImpl supplies the abstract setters, which store a value and schedule view
 * updates; the getters return the last stored values. Factories without a component argument
 * delegate to the deprecated overloads with DataBindingUtil.getDefaultComponent().
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public abstract class ItemLedgerPickBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDealTask;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvLocationSupply;

  @NonNull
  public final TextView tvQrCodeNum;

  @NonNull
  public final TextView tvSpaceLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Last device passed to setLedgerDevice, read by the subclass's executeBindings; null until set.
   */
  @Bindable
  protected LedgerDevice mLedgerDevice;

  /**
   * Last location info passed to setLedgerDeviceInfo; null until set.
   */
  @Bindable
  protected LedgerDevice.DeviceBaseInfo mLedgerDeviceInfo;

  /**
   * _localFieldCount is the number of observable fields tracked; ItemLedgerPickBindingImpl passes
   * 0.
   */
  protected ItemLedgerPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDealTask, ImageView ivIcon, TextView tvDeviceNo, TextView tvLocationSupply,
      TextView tvQrCodeNum, TextView tvSpaceLocation, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDealTask = btnDealTask;
    this.ivIcon = ivIcon;
    this.tvDeviceNo = tvDeviceNo;
    this.tvLocationSupply = tvLocationSupply;
    this.tvQrCodeNum = tvQrCodeNum;
    this.tvSpaceLocation = tvSpaceLocation;
    this.tvTitle = tvTitle;
  }

  /**
   * The views change only when the scheduled pass runs, not during this call.
   */
  public abstract void setLedgerDevice(@Nullable LedgerDevice ledgerDevice);

  @Nullable
  public LedgerDevice getLedgerDevice() {
    return mLedgerDevice;
  }

  public abstract void setLedgerDeviceInfo(@Nullable LedgerDevice.DeviceBaseInfo ledgerDeviceInfo);

  @Nullable
  public LedgerDevice.DeviceBaseInfo getLedgerDeviceInfo() {
    return mLedgerDeviceInfo;
  }

  /**
   * Inflates into root's context and attaches the new item to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemLedgerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLedgerPickBinding>inflateInternal(inflater, R.layout.item_ledger_pick, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ItemLedgerPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLedgerPickBinding>inflateInternal(inflater, R.layout.item_ledger_pick, null, false, component);
  }

  /**
   * Expects a view already inflated from item_ledger_pick.
   */
  public static ItemLedgerPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLedgerPickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLedgerPickBinding)bind(component, view, R.layout.item_ledger_pick);
  }
}
