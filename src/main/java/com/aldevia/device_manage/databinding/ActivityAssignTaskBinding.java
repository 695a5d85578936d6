/*
 * Factory methods for the assign-task layout, which exposes no named views. Inflation goes through
 * the data-binding base using R.layout.activity_assign_task. bind wraps an already inflated view
 * of that layout. The overloads without a component pass the default DataBindingComponent to the
 * deprecated variants.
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
 * Typed access to the views of activity_assign_task.
 */
public abstract class ActivityAssignTaskBinding extends ViewDataBinding {
  /**
   * _localFieldCount comes from the subclass, which uses 0.
   */
  protected ActivityAssignTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent and attaches to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityAssignTaskBinding>inflateInternal(inflater, R.layout.activity_assign_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityAssignTaskBinding>inflateInternal(inflater, R.layout.activity_assign_task, null, false, component);
  }

  public static ActivityAssignTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssignTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base bind for this layout id and casts the returned binding.
    return (ActivityAssignTaskBinding)bind(component, view, R.layout.activity_assign_task);
  }
}
