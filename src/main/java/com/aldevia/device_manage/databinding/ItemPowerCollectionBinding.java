/*
 * Gives typed access to the item_power_collection layout through static factory methods only,
 * because the class declares no view fields and no variables. The inflate overloads that take no
 * component pass DataBindingUtil's default component to their deprecated counterparts. Those
 * counterparts call inflateInternal with the layout id. bind works on a view that already shows
 * this layout and casts the binding that ViewDataBinding.bind returns for it.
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
 * Typed access to the views of item_power_collection.
 */
public abstract class ItemPowerCollectionBinding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass, which passes zero because the layout observes
   * nothing.
   */
  protected ItemPowerCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPowerCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives the fixed layout id, so this overload can only produce this binding
    // type.
    return ViewDataBinding.<ItemPowerCollectionBinding>inflateInternal(inflater, R.layout.item_power_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPowerCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view on its own, so the root's layout
    // parameters are not taken from any parent.
    return ViewDataBinding.<ItemPowerCollectionBinding>inflateInternal(inflater, R.layout.item_power_collection, null, false, component);
  }

  public static ItemPowerCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPowerCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the binding found for view was created for this layout.
    return (ItemPowerCollectionBinding)bind(component, view, R.layout.item_power_collection);
  }
}
