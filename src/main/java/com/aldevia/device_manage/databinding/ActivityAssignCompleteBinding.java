/*
 * Supplies the static entry points that inflate the assign-complete layout or attach a binding to
 * an existing view of it. The layout exposes no named views, so the class holds only a
 * constructor. The overloads without a component fill in the default DataBindingComponent and
 * delegate to the deprecated overloads that take one.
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
 * Typed access to the views of activity_assign_complete.
 */
public abstract class ActivityAssignCompleteBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged; the implementation subclass passes 0.
   */
  protected ActivityAssignCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAssignCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned tree is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAssignCompleteBinding>inflateInternal(inflater, R.layout.activity_assign_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssignCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityAssignCompleteBinding>inflateInternal(inflater, R.layout.activity_assign_complete, null, false, component);
  }

  public static ActivityAssignCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssignCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding registered for R.layout.activity_assign_complete, and the
    // result is cast to this type.
    return (ActivityAssignCompleteBinding)bind(component, view, R.layout.activity_assign_complete);
  }
}
