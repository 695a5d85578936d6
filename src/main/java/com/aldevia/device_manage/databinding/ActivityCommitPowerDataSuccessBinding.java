/*
 * Holds final, typed references to the title bar include, the task name TextView and the back
 * Button of activity_commit_power_data_success, set once by a subclass constructor. The inflate
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one. Those overloads inflate the layout through inflateInternal.
 * bind wraps a view that is already inflated and casts the result to this type.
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
 * Typed access to the views of activity_commit_power_data_success.
 */
public abstract class ActivityCommitPowerDataSuccessBinding extends ViewDataBinding {
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvTaskName;

  @NonNull
  public final android.widget.Button btnBack;

  /**
   * Stores the views in the order the subclass passes them. _localFieldCount tells the parent how
   * many observable slots to reserve.
   */
  protected ActivityCommitPowerDataSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvTaskName,
      android.widget.Button btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvTaskName = tvTaskName;
    this.btnBack = btnBack;
  }

  @NonNull
  public static ActivityCommitPowerDataSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitPowerDataSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommitPowerDataSuccessBinding>inflateInternal(inflater, R.layout.activity_commit_power_data_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommitPowerDataSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitPowerDataSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to its
    // own hierarchy.
    return ViewDataBinding.<ActivityCommitPowerDataSuccessBinding>inflateInternal(inflater, R.layout.activity_commit_power_data_success, null, false, component);
  }

  /**
   * Uses the default component, the same one the non-deprecated inflate overloads use.
   */
  public static ActivityCommitPowerDataSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommitPowerDataSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another layout's
    // type.
    return (ActivityCommitPowerDataSuccessBinding)bind(component, view, R.layout.activity_commit_power_data_success);
  }
}
