/*
 * Declares typed handles to the scrap-device list screen: a search field, an empty-state view, a
 * list, a tab strip and the included title bar binding. Instances come only from the static
 * inflate and bind calls. Each inflate call reaches ViewDataBinding.inflateInternal with
 * R.layout.activity_scrap_device_list, and each bind call reaches ViewDataBinding.bind with that
 * id. The overloads that take no component substitute DataBindingUtil.getDefaultComponent(). A
 * subclass locates the views, and the constructor assigns them once to final fields.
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
 * Typed access to the views of activity_scrap_device_list.
 */
public abstract class ActivityScrapDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvScrapDevice;

  /**
   * The tab strip is a Material TabLayout, so tabs are added and read through that widget's own
   * API.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tbPickTitle;

  /**
   * This is the title bar's binding object, so views inside that layout are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * The subclass passes in its local field count and the five views in this exact order.
   */
  protected ActivityScrapDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearch,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.recyclerview.widget.RecyclerView rvScrapDevice,
      com.google.android.material.tabs.TabLayout tbPickTitle,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.layoutEmptyView = layoutEmptyView;
    this.rvScrapDevice = rvScrapDevice;
    this.tbPickTitle = tbPickTitle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityScrapDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScrapDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned object always matches activity_scrap_device_list.
    return ViewDataBinding.<ActivityScrapDeviceListBinding>inflateInternal(inflater, R.layout.activity_scrap_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScrapDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the two-argument shortcut, which uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScrapDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated tree is returned without being
    // attached anywhere.
    return ViewDataBinding.<ActivityScrapDeviceListBinding>inflateInternal(inflater, R.layout.activity_scrap_device_list, null, false, component);
  }

  public static ActivityScrapDeviceListBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScrapDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view is expected to be the root of an activity_scrap_device_list tree.
    return (ActivityScrapDeviceListBinding)bind(component, view, R.layout.activity_scrap_device_list);
  }
}
