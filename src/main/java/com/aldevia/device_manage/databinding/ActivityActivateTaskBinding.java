/*
 * Gives typed access to the views of the activate-task layout and creates or attaches its binding.
 * Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_activate_task, and each bind overload ends in ViewDataBinding.bind with the
 * same id. The data binding library, not this class, picks the concrete instance. The shorter
 * overloads only fill in DataBindingUtil.getDefaultComponent() and delegate. The view fields are
 * final and set once, by the constructor.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

/**
 * Abstract holder whose subclasses, such as ActivityActivateTaskBindingImpl, pass in the views
 * they find in the inflated tree.
 */
public abstract class ActivityActivateTaskBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivateTask;

  @NonNull
  public final View divider;

  /**
   * The item views are typed as plain View, so callers get only View methods on them unless they
   * cast.
   */
  @NonNull
  public final View itemMaintenanceDevice;

  @NonNull
  public final View itemMaintenanceMerchant;

  @NonNull
  public final View itemMaintenanceTask;

  @NonNull
  public final View itemMaintenanceTime;

  /**
   * The title bar is an included layout with its own binding, so its views are reached through
   * titleBar's fields rather than through fields here.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvMaintenanceDevice;

  @NonNull
  public final TextView tvMaintenanceMerchant;

  @NonNull
  public final TextView tvMaintenanceTask;

  @NonNull
  public final TextView tvMaintenanceTime;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the Impl passes 1, for titleBar.
   */
  protected ActivityActivateTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActivateTask, View divider, View itemMaintenanceDevice,
      View itemMaintenanceMerchant, View itemMaintenanceTask, View itemMaintenanceTime,
      LayoutTitleBarBinding titleBar, TextView tvDownloadTips, TextView tvMaintenanceDevice,
      TextView tvMaintenanceMerchant, TextView tvMaintenanceTask, TextView tvMaintenanceTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivateTask = btnActivateTask;
    this.divider = divider;
    this.itemMaintenanceDevice = itemMaintenanceDevice;
    this.itemMaintenanceMerchant = itemMaintenanceMerchant;
    this.itemMaintenanceTask = itemMaintenanceTask;
    this.itemMaintenanceTime = itemMaintenanceTime;
    this.titleBar = titleBar;
    this.tvDownloadTips = tvDownloadTips;
    this.tvMaintenanceDevice = tvMaintenanceDevice;
    this.tvMaintenanceMerchant = tvMaintenanceMerchant;
    this.tvMaintenanceTask = tvMaintenanceTask;
    this.tvMaintenanceTime = tvMaintenanceTime;
  }

  @NonNull
  public static ActivityActivateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot true the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding created for it.
    return ViewDataBinding.<ActivityActivateTaskBinding>inflateInternal(inflater, R.layout.activity_activate_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the layout is inflated detached, so no parent
    // layout params are applied to its root.
    return ViewDataBinding.<ActivityActivateTaskBinding>inflateInternal(inflater, R.layout.activity_activate_task, null, false, component);
  }

  public static ActivityActivateTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivateTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an already-inflated view; the cast holds only if the view came from
    // R.layout.activity_activate_task.
    return (ActivityActivateTaskBinding)bind(component, view, R.layout.activity_activate_task);
  }
}
