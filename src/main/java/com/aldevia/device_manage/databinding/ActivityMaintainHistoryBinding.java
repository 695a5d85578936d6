/*
 * Declares typed handles to the views of activity_maintain_history, namely an empty-state view, a
 * SwipeRefreshLayout, a RecyclerView and the included title bar binding. It also offers static
 * factories that inflate or bind that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the variants that call inflateInternal or bind with
 * R.layout.activity_maintain_history. All four handles are final and set only by the constructor.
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
 * Typed access to the views of activity_maintain_history.
 */
public abstract class ActivityMaintainHistoryBinding extends ViewDataBinding {
  /**
   * A custom view from the app's widgets package, kept at its own type so its methods need no
   * cast.
   */
  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMaintainHistory;

  /**
   * This holds a binding for the included title bar layout, so its views are reached through that
   * binding.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * Stores the four handles in parameter order. ActivityMaintainHistoryBindingImpl passes 1 as
   * _localFieldCount.
   */
  protected ActivityMaintainHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvMaintainHistory,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvMaintainHistory = rvMaintainHistory;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityMaintainHistoryBinding>inflateInternal(inflater, R.layout.activity_maintain_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the tree comes back on its own.
    return ViewDataBinding.<ActivityMaintainHistoryBinding>inflateInternal(inflater, R.layout.activity_maintain_history, null, false, component);
  }

  public static ActivityMaintainHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintainHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding attached to an already inflated view of this layout and casts it to
    // this type.
    return (ActivityMaintainHistoryBinding)bind(component, view, R.layout.activity_maintain_history);
  }
}
