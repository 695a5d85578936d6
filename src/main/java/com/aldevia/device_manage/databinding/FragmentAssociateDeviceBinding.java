/*
 * Gives typed handles to the views of the fragment_associate_device layout: a search field, an
 * empty-state view, a swipe-to-refresh container, a RecyclerView, a tab layout and the binding of
 * an included title bar. It declares no bindable variables. The static inflate and bind methods
 * resolve through ViewDataBinding helpers keyed by R.layout.fragment_associate_device. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Typed access to the views of fragment_associate_device.
 */
public abstract class FragmentAssociateDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tbPickTitle;

  /**
   * Unlike the other fields, this holds a binding object for the included layout_title_bar, not a
   * view. Reach the title bar's views through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar;

  /**
   * The subclass passes the views it located in declaration order, along with a local field count.
   * Each field is assigned exactly once here.
   */
  protected FragmentAssociateDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvContent,
      com.google.android.material.tabs.TabLayout tbPickTitle,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.tbPickTitle = tbPickTitle;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentAssociateDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssociateDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssociateDeviceBinding>inflateInternal(inflater, R.layout.fragment_associate_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAssociateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses no parent at all, so the root view receives no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentAssociateDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssociateDeviceBinding>inflateInternal(inflater, R.layout.fragment_associate_device, null, false, component);
  }

  public static FragmentAssociateDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding is created for the view's hierarchy, so the view is expected to be the
   * root of fragment_associate_device.
   */
  @Deprecated
  public static FragmentAssociateDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAssociateDeviceBinding)bind(component, view, R.layout.fragment_associate_device);
  }
}
