/*
 * Gives typed access to the single vTop view of the fragment_filter_no_title layout, with no
 * bindable variables. The static inflate and bind methods resolve through ViewDataBinding helpers
 * keyed by R.layout.fragment_filter_no_title and use DataBindingUtil.getDefaultComponent() when no
 * component is given.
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
 * Typed access to the views of fragment_filter_no_title.
 */
public abstract class FragmentFilterNoTitleBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final android.view.View vTop;

  /**
   * The subclass supplies vTop from the view it locates, and the reference is final after this.
   */
  protected FragmentFilterNoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vTop = vTop;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentFilterNoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterNoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterNoTitleBinding>inflateInternal(inflater, R.layout.fragment_filter_no_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the root view gets no container layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentFilterNoTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilterNoTitleBinding>inflateInternal(inflater, R.layout.fragment_filter_no_title, null, false, component);
  }

  public static FragmentFilterNoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of fragment_filter_no_title for the cast to this type to hold.
   */
  @Deprecated
  public static FragmentFilterNoTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilterNoTitleBinding)bind(component, view, R.layout.fragment_filter_no_title);
  }
}
