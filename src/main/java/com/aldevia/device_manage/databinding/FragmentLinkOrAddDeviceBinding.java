/*
 * Gives typed, final references to the parts of the fragment_link_or_add_device layout: two plain
 * background views and the binding of an included title bar. The inflate methods build the tree
 * from that layout, and the bind methods wrap an existing one. Both go through ViewDataBinding,
 * which constructs the subclass that fills the fields. Overloads without a component argument use
 * DataBindingUtil's default component.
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
 * Typed access to the views of fragment_link_or_add_device.
 */
public abstract class FragmentLinkOrAddDeviceBinding extends ViewDataBinding {
  /**
   * bgAssociate and bgNew are typed only as View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final android.view.View bgAssociate;

  @NonNull
  public final android.view.View bgNew;

  /**
   * This is the included title bar's binding, not a View.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar;

  /**
   * Subclasses pass the mapped views here, and each one is stored as given.
   */
  protected FragmentLinkOrAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bgAssociate,
      android.view.View bgNew,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgAssociate = bgAssociate;
    this.bgNew = bgNew;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentLinkOrAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkOrAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLinkOrAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_link_or_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLinkOrAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLinkOrAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attach, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentLinkOrAddDeviceBinding>inflateInternal(inflater, R.layout.fragment_link_or_add_device, null, false, component);
  }

  public static FragmentLinkOrAddDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkOrAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_link_or_add_device.
    return (FragmentLinkOrAddDeviceBinding)bind(component, view, R.layout.fragment_link_or_add_device);
  }
}
