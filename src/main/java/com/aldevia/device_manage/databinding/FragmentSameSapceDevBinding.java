/*
 * Gives typed, final references to the parts of the fragment_same_sapce_dev layout: an empty-state
 * view, a swipe-refresh container, a RecyclerView and the binding of an included title bar. The
 * inflate methods create the tree from the layout, and the bind methods wrap one that is already
 * inflated. Both go through ViewDataBinding, which builds the subclass that supplies the fields.
 * Overloads lacking a component argument pass DataBindingUtil's default component.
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
 * Typed access to the views of fragment_same_sapce_dev.
 */
public abstract class FragmentSameSapceDevBinding extends ViewDataBinding {
  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDev;

  /**
   * A binding object for the included title bar, so its views are reached through it rather than
   * looked up by id here.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar;

  /**
   * Only subclasses call this, and each view argument is stored as given in the matching final
   * field.
   */
  protected FragmentSameSapceDevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvDev,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvDev = rvDev;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSameSapceDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSameSapceDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSameSapceDevBinding>inflateInternal(inflater, R.layout.fragment_same_sapce_dev, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSameSapceDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSameSapceDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSameSapceDevBinding>inflateInternal(inflater, R.layout.fragment_same_sapce_dev, null, false, component);
  }

  public static FragmentSameSapceDevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSameSapceDevBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from fragment_same_sapce_dev.
    return (FragmentSameSapceDevBinding)bind(component, view, R.layout.fragment_same_sapce_dev);
  }
}
