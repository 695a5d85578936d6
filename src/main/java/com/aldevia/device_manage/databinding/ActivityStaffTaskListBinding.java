/*
 * Gives typed access to the staff task list screen's views: the constructor stores six view
 * references plus the included title bar binding in final fields. The static inflate and bind
 * overloads create or attach a binding for one fixed layout id. The shorter overloads fill in the
 * default binding component and forward to their deprecated counterparts, which do the work
 * through ViewDataBinding.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityStaffTaskListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScreen;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final TextView tvCheckFinishedTask;

  @NonNull
  public final TextView tvProjectClassification;

  @NonNull
  public final TextView tvTaskProfession;

  @NonNull
  public final TextView tvTaskSpace;

  /**
   * Receives views already resolved by a subclass and keeps them in final fields; _localFieldCount
   * is passed to ViewDataBinding, which sizes its observed-field slots from it.
   */
  protected ActivityStaffTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScreen, RecyclerView rvTask, LayoutTitleBarBinding titleBar,
      TextView tvCheckFinishedTask, TextView tvProjectClassification, TextView tvTaskProfession,
      TextView tvTaskSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScreen = clScreen;
    this.rvTask = rvTask;
    this.titleBar = titleBar;
    this.tvCheckFinishedTask = tvCheckFinishedTask;
    this.tvProjectClassification = tvProjectClassification;
    this.tvTaskProfession = tvTaskProfession;
    this.tvTaskSpace = tvTaskSpace;
  }

  @NonNull
  public static ActivityStaffTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaffTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id under root, attaching it only when attachToRoot is true, and
    // returns the binding that ViewDataBinding builds for it.
    return ViewDataBinding.<ActivityStaffTaskListBinding>inflateInternal(inflater, 2131493138, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStaffTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStaffTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityStaffTaskListBinding>inflateInternal(inflater, 2131493138, null, false, component);
  }

  public static ActivityStaffTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStaffTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes ViewDataBinding returns a binding
    // for this same layout id.
    return (ActivityStaffTaskListBinding)bind(component, view, 2131493138);
  }
}
