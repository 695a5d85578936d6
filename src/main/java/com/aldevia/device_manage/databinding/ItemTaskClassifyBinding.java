/*
 * Holds the receive button and three text views of item_task_classify as non-null fields, plus one
 * bindable ClassifySpace whose name and counts the row displays. The subclass implements
 * setClassifySpace, which records the space and schedules a rebind that fills the three text
 * views. The button is only exposed, so callers attach their own click handling to it. Instances
 * are made by inflating the layout with an inflate overload or by wrapping an inflated view with
 * bind; overloads without a component use DataBindingUtil's default.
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
 * Typed access to the views of item_task_classify.
 */
public abstract class ItemTaskClassifyBinding extends ViewDataBinding {
  /**
   * The binding pass never writes to this button; callers set its listeners and state themselves.
   */
  @NonNull
  public final android.widget.Button btnReceive;

  @NonNull
  public final android.widget.TextView tvSpaceName;

  @NonNull
  public final android.widget.TextView tvToBeReceive;

  @NonNull
  public final android.widget.TextView tvTodo;

  /**
   * The space shown by this row. It is null until set and is read only when the next rebind runs.
   */
  @Bindable
  protected com.aldevia.device_manage.ui.task.model.ClassifySpace mClassifySpace;

  protected ItemTaskClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnReceive,
      android.widget.TextView tvSpaceName,
      android.widget.TextView tvToBeReceive,
      android.widget.TextView tvTodo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReceive = btnReceive;
    this.tvSpaceName = tvSpaceName;
    this.tvToBeReceive = tvToBeReceive;
    this.tvTodo = tvTodo;
  }

  /**
   * Assigning a new space does not update the views at once; they change when the scheduled rebind
   * runs.
   */
  public abstract void setClassifySpace(@Nullable com.aldevia.device_manage.ui.task.model.ClassifySpace classifySpace);

  @Nullable
  public com.aldevia.device_manage.ui.task.model.ClassifySpace getClassifySpace() {
    return mClassifySpace;
  }

  @NonNull
  public static ItemTaskClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view is not added to root; root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemTaskClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskClassifyBinding>inflateInternal(inflater, R.layout.item_task_classify, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskClassifyBinding>inflateInternal(inflater, R.layout.item_task_classify, null, false, component);
  }

  public static ItemTaskClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_task_classify.
   */
  @Deprecated
  public static ItemTaskClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskClassifyBinding)bind(component, view, R.layout.item_task_classify);
  }
}
