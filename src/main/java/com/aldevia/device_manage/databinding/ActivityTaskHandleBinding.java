/*
 * Exposes the views of the activity_task_handle layout as typed final fields, including two
 * included layouts held as child bindings. Static inflate and bind entry points fill in
 * DataBindingUtil.getDefaultComponent() when no component is given. They then reach
 * inflateInternal or bind with R.layout.activity_task_handle. No bindable variables are declared,
 * so callers use it only to reach views.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer;

public abstract class ActivityTaskHandleBinding extends ViewDataBinding {
  @NonNull
  public final CommonEmptyView layoutEmptyView;

  /**
   * An included layout, so this is its binding object rather than a View; the views inside it are
   * reached through this binding.
   */
  @NonNull
  public final LayoutNextStepBinding layoutNextStep;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTaskHandle;

  /**
   * Typed as the custom StickyHeadContainer, so callers need no cast to use its own methods.
   */
  @NonNull
  public final StickyHeadContainer stickyHeader;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvNetworkError;

  /**
   * Receives each view and child binding already looked up by the subclass, plus the number of
   * local fields it observes.
   */
  protected ActivityTaskHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonEmptyView layoutEmptyView, LayoutNextStepBinding layoutNextStep,
      SwipeRefreshLayout refresh, RecyclerView rvTaskHandle, StickyHeadContainer stickyHeader,
      LayoutTitleBarBinding titleBar, View tvNetworkError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.layoutNextStep = layoutNextStep;
    this.refresh = refresh;
    this.rvTaskHandle = rvTaskHandle;
    this.stickyHeader = stickyHeader;
    this.titleBar = titleBar;
    this.tvNetworkError = tvNetworkError;
  }

  @NonNull
  public static ActivityTaskHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must map to this binding class for the returned object to fit the declared
    // type.
    return ViewDataBinding.<ActivityTaskHandleBinding>inflateInternal(inflater, R.layout.activity_task_handle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view.
    return ViewDataBinding.<ActivityTaskHandleBinding>inflateInternal(inflater, R.layout.activity_task_handle, null, false, component);
  }

  public static ActivityTaskHandleBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskHandleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding, which is then cast to this type.
    return (ActivityTaskHandleBinding)bind(component, view, R.layout.activity_task_handle);
  }
}
