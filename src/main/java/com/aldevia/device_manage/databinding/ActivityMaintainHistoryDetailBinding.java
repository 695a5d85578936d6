/*
 * Declares typed handles to the views of activity_maintain_history_detail, a RecyclerView and the
 * included title bar binding, plus static factories that inflate or bind that layout. Overloads
 * lacking a component supply DataBindingUtil.getDefaultComponent() and delegate to the variants
 * that call inflateInternal or bind with R.layout.activity_maintain_history_detail.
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
 * Typed access to the views of activity_maintain_history_detail.
 */
public abstract class ActivityMaintainHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistoryDetail;

  /**
   * Binding of the included title bar layout rather than a view. Its views are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * Stores the two handles in parameter order. ActivityMaintainHistoryDetailBindingImpl passes 1
   * observable slot.
   */
  protected ActivityMaintainHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvHistoryDetail,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistoryDetail = rvHistoryDetail;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False uses root only for layout params.
    return ViewDataBinding.<ActivityMaintainHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_maintain_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintainHistoryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so nothing is attached.
    return ViewDataBinding.<ActivityMaintainHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_maintain_history_detail, null, false, component);
  }

  public static ActivityMaintainHistoryDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintainHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding already tied to a view of this layout and casts it. The layout id tells
    // the lookup which binding is expected.
    return (ActivityMaintainHistoryDetailBinding)bind(component, view, R.layout.activity_maintain_history_detail);
  }
}
