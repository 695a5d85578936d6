/*
 * Exposes the eight views of the item_ledger_dev_info layout as public final fields, together with
 * one bindable DeviceInfo variable. Instances come from the static inflate and bind methods. Their
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones that take it. Setting the variable is left to the abstract setDeviceInfo, so the
 * concrete subclass chooses what the views show; getDeviceInfo only returns the stored value.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;
import com.aldevia.device_manage.widgets.CustomConstraintLayout;

public abstract class ItemLedgerDevInfoBinding extends ViewDataBinding {
  @NonNull
  public final CustomConstraintLayout clContent;

  @NonNull
  public final ImageView ivEditable;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvEllipsize;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRedTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText tvValue;

  /**
   * Null until a subclass's setDeviceInfo stores a value.
   */
  @Bindable
  protected DeviceInfo mDeviceInfo;

  /**
   * The views arrive already located and cast; the constructor only stores them, matching its
   * parameter order.
   */
  protected ItemLedgerDevInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomConstraintLayout clContent, ImageView ivEditable, ImageView ivTips, TextView tvEllipsize,
      TextView tvKey, TextView tvRedTip, TextView tvTitle, EditText tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivEditable = ivEditable;
    this.ivTips = ivTips;
    this.tvEllipsize = tvEllipsize;
    this.tvKey = tvKey;
    this.tvRedTip = tvRedTip;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return ViewDataBinding.<ItemLedgerDevInfoBinding>inflateInternal(inflater, R.layout.item_ledger_dev_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so the item is created detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<ItemLedgerDevInfoBinding>inflateInternal(inflater, R.layout.item_ledger_dev_info, null, false, component);
  }

  @NonNull
  public static ItemLedgerDevInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerDevInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an item_ledger_dev_info layout.
    return (ItemLedgerDevInfoBinding)bind(component, view, R.layout.item_ledger_dev_info);
  }
}
