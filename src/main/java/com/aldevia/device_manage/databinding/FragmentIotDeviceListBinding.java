/*
 * Gives typed, final references to the parts of the fragment_iot_device_list layout: two buttons,
 * an empty-state view, a swipe-refresh container, a RecyclerView and the binding of an included
 * title bar. The static inflate methods build a new view tree from that layout, and the bind
 * methods wrap a tree that is already inflated. Both go through ViewDataBinding, which creates the
 * concrete subclass that supplies these fields. Overloads without a component argument pass the
 * default component from DataBindingUtil.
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
 * Typed access to the views of fragment_iot_device_list.
 */
public abstract class FragmentIotDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  @NonNull
  public final android.widget.Button btnReset;

  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  /**
   * toolbar is the binding object of an included title bar layout, not a View, so the title bar's
   * own views are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar;

  /**
   * Only subclasses call this, passing views already found in the tree. Each view is stored as
   * given, and _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentIotDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnConfirm,
      android.widget.Button btnReset,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvContent,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentIotDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged. A null root means there is no parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIotDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIotDeviceListBinding>inflateInternal(inflater, R.layout.fragment_iot_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIotDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with a null parent and attachToRoot false, so the caller must add the
    // returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIotDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentIotDeviceListBinding>inflateInternal(inflater, R.layout.fragment_iot_device_list, null, false, component);
  }

  public static FragmentIotDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIotDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from the fragment_iot_device_list layout.
    return (FragmentIotDeviceListBinding)bind(component, view, R.layout.fragment_iot_device_list);
  }
}
