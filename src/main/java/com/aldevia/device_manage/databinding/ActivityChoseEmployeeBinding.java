/*
 * Exposes typed references for the choose-employee screen: a task-assigned button, a text input,
 * an empty-state view, a swipe-refresh container, an employee RecyclerView and the binding of the
 * included title bar. The subclass finds these in the inflated tree and passes them to the
 * protected constructor, which stores them as final fields. The static inflate and bind methods
 * are how callers obtain a binding. The overloads without a component delegate to deprecated ones
 * that name R.layout.activity_chose_employee.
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
 * Typed access to the views of activity_chose_employee.
 */
public abstract class ActivityChoseEmployeeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnTaskAssigned;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEmployee;

  /**
   * A binding rather than a View: it wraps the included title-bar layout and is itself inflated
   * and bound as part of this one.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * Arguments follow the subclass's slot order, bindings[1] through bindings[6].
   */
  protected ActivityChoseEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnTaskAssigned,
      android.widget.EditText etInput,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvEmployee,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    // Runs the base setup before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTaskAssigned = btnTaskAssigned;
    this.etInput = etInput;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvEmployee = rvEmployee;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether root becomes the parent or only provides layout parameters.
    return ViewDataBinding.<ActivityChoseEmployeeBinding>inflateInternal(inflater, R.layout.activity_chose_employee, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation, with no parent given.
    return ViewDataBinding.<ActivityChoseEmployeeBinding>inflateInternal(inflater, R.layout.activity_chose_employee, null, false, component);
  }

  public static ActivityChoseEmployeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the binding it returns.
    return (ActivityChoseEmployeeBinding)bind(component, view, R.layout.activity_chose_employee);
  }
}
