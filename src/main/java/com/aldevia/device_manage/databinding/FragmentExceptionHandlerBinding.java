/*
 * Gives typed handles to four views of the fragment_exception_handler layout: the empty-state
 * view, the swipe-to-refresh container, the RecyclerView and the tab layout. It declares no
 * bindable variables. The static inflate and bind methods resolve through ViewDataBinding helpers
 * keyed by R.layout.fragment_exception_handler. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Typed access to the views of fragment_exception_handler.
 */
public abstract class FragmentExceptionHandlerBinding extends ViewDataBinding {
  /**
   * These final references are set once by the constructor from the views the subclass finds by
   * id.
   */
  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tbPickTitle;

  /**
   * Arguments arrive in the order the subclass reads them from its bindings array, slots 1 to 4.
   */
  protected FragmentExceptionHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvContent,
      com.google.android.material.tabs.TabLayout tbPickTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.tbPickTitle = tbPickTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static FragmentExceptionHandlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExceptionHandlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExceptionHandlerBinding>inflateInternal(inflater, R.layout.fragment_exception_handler, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExceptionHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the root view receives no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentExceptionHandlerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExceptionHandlerBinding>inflateInternal(inflater, R.layout.fragment_exception_handler, null, false, component);
  }

  public static FragmentExceptionHandlerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_exception_handler for the cast to this type to hold.
   */
  @Deprecated
  public static FragmentExceptionHandlerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExceptionHandlerBinding)bind(component, view, R.layout.fragment_exception_handler);
  }
}
