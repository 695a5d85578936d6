/*
 * Binding type for fragment_dialog_activity, a layout with no id-bearing views and no variables,
 * so it exposes only the root and the factory methods. Each factory resolves through
 * ViewDataBinding with R.layout.fragment_dialog_activity and uses
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
 * Typed access to the views of fragment_dialog_activity.
 */
public abstract class FragmentDialogActivityBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because the layout has no views to expose beyond the root.
   */
  protected FragmentDialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the new view stays unattached and root is used only for layout
   * parameters.
   */
  @NonNull
  public static FragmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogActivityBinding>inflateInternal(inflater, R.layout.fragment_dialog_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogActivityBinding>inflateInternal(inflater, R.layout.fragment_dialog_activity, null, false, component);
  }

  public static FragmentDialogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should be the root of fragment_dialog_activity, because the result is cast to this
   * type.
   */
  @Deprecated
  public static FragmentDialogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogActivityBinding)bind(component, view, R.layout.fragment_dialog_activity);
  }
}
