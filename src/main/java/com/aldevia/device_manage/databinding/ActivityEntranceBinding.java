/*
 * Holds a final, typed reference to the rvMain RecyclerView of activity_entrance, set by the
 * subclass constructor. The inflate overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * inflateInternal with R.layout.activity_entrance. bind wraps an already inflated view and casts
 * the binding it finds.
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
 * Typed access to the views of activity_entrance.
 */
public abstract class ActivityEntranceBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMain;

  /**
   * _localFieldCount sets how many observable slots the parent keeps; the subclass passes 0.
   */
  protected ActivityEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMain = rvMain;
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEntranceBinding>inflateInternal(inflater, R.layout.activity_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEntranceBinding>inflateInternal(inflater, R.layout.activity_entrance, null, false, component);
  }

  public static ActivityEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found is for another layout.
    return (ActivityEntranceBinding)bind(component, view, R.layout.activity_entrance);
  }
}
