/*
 * Binding base for item_pick, which has no id-mapped views or bindable values, so it offers only
 * factory methods. The inflate overloads create the view from that layout, and bind wraps an
 * existing one. Overloads without a component argument use the library's default component.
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
 * Typed access to the views of item_pick.
 */
public abstract class ItemPickBinding extends ViewDataBinding {
  /**
   * Stores nothing itself; a subclass supplies the root and the field count.
   */
  protected ItemPickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickBinding>inflateInternal(inflater, R.layout.item_pick, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and returns the view detached.
    return ViewDataBinding.<ItemPickBinding>inflateInternal(inflater, R.layout.item_pick, null, false, component);
  }

  public static ItemPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from item_pick.
    return (ItemPickBinding)bind(component, view, R.layout.item_pick);
  }
}
