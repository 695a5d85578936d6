/*
 * Holds the views of the item_device_attribute layout as public final fields, plus one bindable
 * variable, a LedgerDevice.DeviceAttribute, which getDeviceInfo reads back. The static inflate and
 * bind methods build an instance from the layout resource or from an existing view. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one. Writing the variable goes through the abstract setDeviceInfo, so the
 * concrete subclass decides which views change and when.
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
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.widgets.CustomConstraintLayout;

public abstract class ItemDeviceAttributeBinding extends ViewDataBinding {
  @NonNull
  public final CustomConstraintLayout clContent;

  @NonNull
  public final ImageView ivEditable;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvRedTip;

  @NonNull
  public final EditText tvValue;

  /**
   * Null until a subclass's setDeviceInfo stores a value; getDeviceInfo returns whatever is here,
   * null included.
   */
  @Bindable
  protected LedgerDevice.DeviceAttribute mDeviceInfo;

  /**
   * Receives views that the subclass has already located and cast, and only stores them; nothing
   * here checks their types or whether they are null.
   */
  protected ItemDeviceAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomConstraintLayout clContent, ImageView ivEditable, TextView tvKey, TextView tvRedTip,
      EditText tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivEditable = ivEditable;
    this.tvKey = tvKey;
    this.tvRedTip = tvRedTip;
    this.tvValue = tvValue;
  }

  public abstract void setDeviceInfo(@Nullable LedgerDevice.DeviceAttribute deviceInfo);

  @Nullable
  public LedgerDevice.DeviceAttribute getDeviceInfo() {
    return mDeviceInfo;
  }

  @NonNull
  public static ItemDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root as a child; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemDeviceAttributeBinding>inflateInternal(inflater, R.layout.item_device_attribute, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceAttributeBinding>inflateInternal(inflater, R.layout.item_device_attribute, null, false, component);
  }

  @NonNull
  public static ItemDeviceAttributeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceAttributeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an item_device_attribute layout, since the lookup is
    // made with that layout's id.
    return (ItemDeviceAttributeBinding)bind(component, view, R.layout.item_device_attribute);
  }
}
