/*
 * Represents the activity_ensure_task_info layout. It exposes no view fields, so callers reach the
 * views only through the root. The inflate overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which inflate through
 * inflateInternal. bind wraps an existing view of this layout and casts the binding.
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
 * Typed access to the views of activity_ensure_task_info.
 */
public abstract class ActivityEnsureTaskInfoBinding extends ViewDataBinding {
  /**
   * Takes only the component, the root and the observable slot count, because the layout names no
   * views by id.
   */
  protected ActivityEnsureTaskInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEnsureTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnsureTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnsureTaskInfoBinding>inflateInternal(inflater, R.layout.activity_ensure_task_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnsureTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnsureTaskInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnsureTaskInfoBinding>inflateInternal(inflater, R.layout.activity_ensure_task_info, null, false, component);
  }

  public static ActivityEnsureTaskInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnsureTaskInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view's binding is of a different type.
    return (ActivityEnsureTaskInfoBinding)bind(component, view, R.layout.activity_ensure_task_info);
  }
}
