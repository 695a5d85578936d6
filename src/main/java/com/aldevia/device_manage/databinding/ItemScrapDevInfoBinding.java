/*
 * Abstract binding for a row driven by a DeviceInfo. It exposes the container, a tips icon, key
 * and value text views and a red tip view, plus static inflate and bind factories for the layout.
 * After setDeviceInfo is called, a concrete subclass fills the key and value texts and sets the
 * visibility of the icon, the red tip and the value from the item's fields.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.ui.ledger.model.DeviceInfo;

public abstract class ItemScrapDevInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRedTip;

  @NonNull
  public final TextView tvValue;

  /**
   * Holds the last item passed to setDeviceInfo, or null before any call.
   */
  @Bindable
  protected DeviceInfo mDeviceInfo;

  /**
   * The views arrive already located and are stored in final fields, so they cannot be swapped
   * later.
   */
  protected ItemScrapDevInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ImageView ivTips, TextView tvKey, TextView tvRedTip,
      TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivTips = ivTips;
    this.tvKey = tvKey;
    this.tvRedTip = tvRedTip;
    this.tvValue = tvValue;
  }

  public abstract void setDeviceInfo(@Nullable DeviceInfo deviceInfo);

  @Nullable
  public DeviceInfo getDeviceInfo() {
    return mDeviceInfo;
  }

  /**
   * Delegates to the four-argument overload with the default binding component.
   */
  @NonNull
  public static ItemScrapDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScrapDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shares its layout resource id with the other inflate overload and with bind.
    return ViewDataBinding.<ItemScrapDevInfoBinding>inflateInternal(inflater, 2131493496, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the view, leaving the caller to add it
   * somewhere.
   */
  @NonNull
  public static ItemScrapDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScrapDevInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScrapDevInfoBinding>inflateInternal(inflater, 2131493496, null, false, component);
  }

  /**
   * Wraps an existing view from this layout without inflating it again.
   */
  public static ItemScrapDevInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScrapDevInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemScrapDevInfoBinding)bind(component, view, 2131493496);
  }
}
