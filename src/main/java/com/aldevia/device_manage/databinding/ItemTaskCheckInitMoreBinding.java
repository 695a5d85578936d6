/*
 * Holds the one text view of item_task_check_init_more as a non-null field and declares no
 * bindable variables, so callers set the text on tvItemName themselves. Instances come from the
 * inflate overloads, which inflate the layout and return the concrete binding, or from bind, which
 * wraps a view already inflated from it. Overloads without a component pass DataBindingUtil's
 * default one and then follow the same path.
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
 * Typed access to the views of item_task_check_init_more.
 */
public abstract class ItemTaskCheckInitMoreBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same view for the binding's whole
   * lifetime.
   */
  @NonNull
  public final android.widget.TextView tvItemName;

  protected ItemTaskCheckInitMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemName = tvItemName;
  }

  @NonNull
  public static ItemTaskCheckInitMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view is not added to root; root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemTaskCheckInitMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskCheckInitMoreBinding>inflateInternal(inflater, R.layout.item_task_check_init_more, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskCheckInitMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and no attachment mean the returned view gets no layout parameters from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static ItemTaskCheckInitMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskCheckInitMoreBinding>inflateInternal(inflater, R.layout.item_task_check_init_more, null, false, component);
  }

  public static ItemTaskCheckInitMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_task_check_init_more.
   */
  @Deprecated
  public static ItemTaskCheckInitMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskCheckInitMoreBinding)bind(component, view, R.layout.item_task_check_init_more);
  }
}
