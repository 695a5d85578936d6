/*
 * Gives typed access to the item_power_collection_e3 layout: four TextViews and a Button, exposed
 * as final fields. Subclasses pass the views into the protected constructor in a fixed order. The
 * no-component inflate overloads pass the default binding component on to deprecated overloads
 * that call inflateInternal with this layout id. bind attaches to a view that already shows the
 * layout. The class declares no variables, so any text or click handling on these views has to
 * come from the code that holds the binding.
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
 * Typed access to the views of item_power_collection_e3.
 */
public abstract class ItemPowerCollectionE3Binding extends ViewDataBinding {
  /**
   * These five references are assigned once in the constructor from slots 1 to 5 of the mapped
   * bindings array.
   */
  @NonNull
  public final android.widget.TextView tvTaskName;

  @NonNull
  public final android.widget.TextView tvTaskStatus;

  @NonNull
  public final android.widget.TextView tvRecorder;

  @NonNull
  public final android.widget.TextView tvRecordDate;

  /**
   * Nothing in this class sets a click listener on the button.
   */
  @NonNull
  public final android.widget.Button btnReceive;

  /**
   * The parameter order must match the order the subclass uses when it casts bindings[1] to
   * bindings[5]. Swapping two TextView arguments would compile but attach the wrong views.
   */
  protected ItemPowerCollectionE3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTaskName,
      android.widget.TextView tvTaskStatus,
      android.widget.TextView tvRecorder,
      android.widget.TextView tvRecordDate,
      android.widget.Button btnReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTaskName = tvTaskName;
    this.tvTaskStatus = tvTaskStatus;
    this.tvRecorder = tvRecorder;
    this.tvRecordDate = tvRecordDate;
    this.btnReceive = btnReceive;
  }

  @NonNull
  public static ItemPowerCollectionE3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerCollectionE3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload, with the layout id fixed.
    return ViewDataBinding.<ItemPowerCollectionE3Binding>inflateInternal(inflater, R.layout.item_power_collection_e3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPowerCollectionE3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowerCollectionE3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<ItemPowerCollectionE3Binding>inflateInternal(inflater, R.layout.item_power_collection_e3, null, false, component);
  }

  public static ItemPowerCollectionE3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPowerCollectionE3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view having been inflated from this same layout.
    return (ItemPowerCollectionE3Binding)bind(component, view, R.layout.item_power_collection_e3);
  }
}
