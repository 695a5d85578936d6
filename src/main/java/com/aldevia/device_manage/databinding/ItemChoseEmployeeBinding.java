/*
 * Gives typed access to the select check box and the name and label text views of
 * item_chose_employee. The class holds no bindable value, so any content must be set on these
 * fields directly after the binding is obtained through inflate or bind.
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
 * Typed access to the views of item_chose_employee.
 */
public abstract class ItemChoseEmployeeBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the views a subclass located by id.
   */
  @NonNull
  public final android.widget.CheckBox cbSelect;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvLabel;

  protected ItemChoseEmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSelect,
      android.widget.TextView tvName,
      android.widget.TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvName = tvName;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is substituted here, and attachToRoot controls whether the row is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChoseEmployeeBinding>inflateInternal(inflater, R.layout.item_chose_employee, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChoseEmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<ItemChoseEmployeeBinding>inflateInternal(inflater, R.layout.item_chose_employee, null, false, component);
  }

  public static ItemChoseEmployeeBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoseEmployeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_chose_employee.
    return (ItemChoseEmployeeBinding)bind(component, view, R.layout.item_chose_employee);
  }
}
