/*
 * Holds final, typed references to the account and password EditTexts and the two login Buttons of
 * activity_device_manage_login, set once by a subclass constructor. The inflate overloads without
 * a component argument hand DataBindingUtil.getDefaultComponent() to the deprecated overloads.
 * Those overloads call inflateInternal with this layout. bind wraps an inflated view and casts the
 * result.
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
 * Typed access to the views of activity_device_manage_login.
 */
public abstract class ActivityDeviceManageLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText account;

  @NonNull
  public final android.widget.Button btnOuterLogin;

  @NonNull
  public final android.widget.Button btnStaffLogin;

  @NonNull
  public final android.widget.EditText password;

  /**
   * The subclass passes the views in the order account, btnOuterLogin, btnStaffLogin, password.
   * The constructor assigns them in that order.
   */
  protected ActivityDeviceManageLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText account,
      android.widget.Button btnOuterLogin,
      android.widget.Button btnStaffLogin,
      android.widget.EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.btnOuterLogin = btnOuterLogin;
    this.btnStaffLogin = btnStaffLogin;
    this.password = password;
  }

  @NonNull
  public static ActivityDeviceManageLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManageLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManageLoginBinding>inflateInternal(inflater, R.layout.activity_device_manage_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceManageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManageLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceManageLoginBinding>inflateInternal(inflater, R.layout.activity_device_manage_login, null, false, component);
  }

  public static ActivityDeviceManageLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManageLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view's binding is of another layout type.
    return (ActivityDeviceManageLoginBinding)bind(component, view, R.layout.activity_device_manage_login);
  }
}
