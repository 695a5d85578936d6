/*
 * Gives typed access to the item_power_list layout: two TextViews plus one bindable variable,
 * energyTask, of type PowerTaskDetail.DeviceAttribute. Subclasses pass both views into the
 * protected constructor and implement setEnergyTask. That setter stores the value in mEnergyTask,
 * and getEnergyTask reads it back. The inflate and bind factories mirror those of the other layout
 * bindings: the no-component overloads pass the default component on to deprecated ones that call
 * inflateInternal or bind with this layout id.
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
 * Typed access to the views of item_power_list.
 */
public abstract class ItemPowerListBinding extends ViewDataBinding {
  /**
   * tvName and tvValue receive energyTask's name and value when the subclass runs its binding
   * pass.
   */
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvValue;

  @Bindable
  protected com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute mEnergyTask;

  protected ItemPowerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvName,
      android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  /**
   * The implementation also marks the binding dirty and requests a rebind. Writing mEnergyTask
   * directly would skip both steps.
   */
  public abstract void setEnergyTask(@Nullable com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute energyTask);

  @Nullable
  public com.aldevia.device_manage.ui.power.model.PowerTaskDetail.DeviceAttribute getEnergyTask() {
    // Returns null until a value is set, and null again if null was set.
    return mEnergyTask;
  }

  @NonNull
  public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation is fixed to the item_power_list layout id.
    return ViewDataBinding.<ItemPowerListBinding>inflateInternal(inflater, R.layout.item_power_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is left unattached.
    return ViewDataBinding.<ItemPowerListBinding>inflateInternal(inflater, R.layout.item_power_list, null, false, component);
  }

  public static ItemPowerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPowerListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from this layout.
    return (ItemPowerListBinding)bind(component, view, R.layout.item_power_list);
  }
}
