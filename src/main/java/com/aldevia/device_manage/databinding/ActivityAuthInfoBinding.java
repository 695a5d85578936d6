/*
 * Provides the static inflate and bind entry points for the auth-info layout, which has no views
 * exposed as fields. The overloads without a component look up the default DataBindingComponent
 * and forward to the deprecated ones. Those pass R.layout.activity_auth_info to the data-binding
 * base.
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
 * Typed access to the views of activity_auth_info.
 */
public abstract class ActivityAuthInfoBinding extends ViewDataBinding {
  /**
   * The subclass supplies 0 as the local field count.
   */
  protected ActivityAuthInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityAuthInfoBinding>inflateInternal(inflater, R.layout.activity_auth_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached view without parent layout parameters.
    return ViewDataBinding.<ActivityAuthInfoBinding>inflateInternal(inflater, R.layout.activity_auth_info, null, false, component);
  }

  public static ActivityAuthInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding produced by the base bind for this layout id is cast to this type.
    return (ActivityAuthInfoBinding)bind(component, view, R.layout.activity_auth_info);
  }
}
