/*
 * Holds typed references to the choose-task screen: the included title bar's binding, a task
 * ListView and a next button. Unlike the RecyclerView screens, the task list here is a plain
 * ListView. A subclass passes the views in through the protected constructor. Callers create a
 * binding with the static inflate overloads or attach one to an existing view with bind, both
 * using R.layout.activity_chose_task.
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
 * Typed access to the views of activity_chose_task.
 */
public abstract class ActivityChoseTaskBinding extends ViewDataBinding {
  /**
   * Nested binding of the included title-bar layout; its views are reached through its own fields.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.ListView lvTask;

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * The title bar comes first in the parameter list, ahead of the ListView and button.
   */
  protected ActivityChoseTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.ListView lvTask,
      android.widget.Button btnNext) {
    // The base constructor runs before the final fields are set, and they are never reassigned
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.lvTask = lvTask;
    this.btnNext = btnNext;
  }

  @NonNull
  public static ActivityChoseTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and forwards to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityChoseTaskBinding>inflateInternal(inflater, R.layout.activity_chose_task, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoseTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityChoseTaskBinding>inflateInternal(inflater, R.layout.activity_chose_task, null, false, component);
  }

  public static ActivityChoseTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoseTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding the base bind creates for this layout id is cast to this type.
    return (ActivityChoseTaskBinding)bind(component, view, R.layout.activity_chose_task);
  }
}
