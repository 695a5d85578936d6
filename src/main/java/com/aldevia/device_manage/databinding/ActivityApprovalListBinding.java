/*
 * Abstract typed binding for the activity_approval_list layout, exposing the empty-state view, the
 * pull-to-refresh container, the approval list, a tab bar and the included title bar as final
 * fields. The static inflate and bind methods create an instance for that layout or attach one to
 * an existing view, and the subclass that builds it hands the views to the constructor.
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
 * Typed access to the views of activity_approval_list.
 */
public abstract class ActivityApprovalListBinding extends ViewDataBinding {
  /**
   * Empty-state view of the list screen.
   */
  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  /**
   * Swipe container that wraps the list for pull-to-refresh.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvApproval;

  /**
   * Tab bar laid out above the approval list.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tbPickTitle;

  /**
   * Binding of the included title bar layout, not a plain view.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * The views are passed in by the subclass after it has looked them up, and each is assigned only
   * once here.
   */
  protected ActivityApprovalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvApproval,
      com.google.android.material.tabs.TabLayout tbPickTitle,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvApproval = rvApproval;
    this.tbPickTitle = tbPickTitle;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_approval_list; with attachToRoot false the root only supplies layout
    // params.
    return ViewDataBinding.<ActivityApprovalListBinding>inflateInternal(inflater, R.layout.activity_approval_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApprovalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The version without a parent inflates without layout params and leaves the view unattached.
    return ViewDataBinding.<ActivityApprovalListBinding>inflateInternal(inflater, R.layout.activity_approval_list, null, false, component);
  }

  public static ActivityApprovalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApprovalListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_approval_list, whose layout id selects the
    // binding class.
    return (ActivityApprovalListBinding)bind(component, view, R.layout.activity_approval_list);
  }
}
