/*
 * Holds the one text view of item_task_item as a non-null field, plus a bindable string that the
 * layout shows in it. The subclass implements setText, which stores the string and schedules a
 * rebind. getText returns the stored value, not what the view currently shows. Instances are
 * created by the inflate overloads or by bind on an already inflated view; overloads without a
 * component fall back to DataBindingUtil's default.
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
 * Typed access to the views of item_task_item.
 */
public abstract class ItemTaskItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvText;

  /**
   * Last string passed to setText; null until one is set.
   */
  @Bindable
  protected java.lang.String mText;

  protected ItemTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  /**
   * This sets the binding variable, not the view directly. tvText changes when the next rebind
   * runs.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view is not added to root; root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskItemBinding>inflateInternal(inflater, R.layout.item_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskItemBinding>inflateInternal(inflater, R.layout.item_task_item, null, false, component);
  }

  public static ItemTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_task_item.
   */
  @Deprecated
  public static ItemTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskItemBinding)bind(component, view, R.layout.item_task_item);
  }
}
