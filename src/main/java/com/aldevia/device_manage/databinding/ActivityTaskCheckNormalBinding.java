/*
 * Gives typed access to the non-checkable task check screen, holding four views and the included
 * title bar binding as final fields that the constructor sets once. All inflate and bind overloads
 * use one fixed layout id; the overloads without a component supply the default binding component
 * and delegate to the deprecated ones, which call ViewDataBinding.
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

import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer;

public abstract class ActivityTaskCheckNormalBinding extends ViewDataBinding {
  @NonNull
  public final CommonEmptyView layoutEmptyView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTaskCheck;

  @NonNull
  public final StickyHeadContainer stickyHeader;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Views come from a subclass in field order; _localFieldCount goes to ViewDataBinding, which
   * sizes its observed-field slots from it.
   */
  protected ActivityTaskCheckNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonEmptyView layoutEmptyView, SwipeRefreshLayout refresh,
      RecyclerView rvTaskCheck, StickyHeadContainer stickyHeader, LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvTaskCheck = rvTaskCheck;
    this.stickyHeader = stickyHeader;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityTaskCheckNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskCheckNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTaskCheckNormalBinding>inflateInternal(inflater, 2131493147, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskCheckNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskCheckNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root view.
    return ViewDataBinding.<ActivityTaskCheckNormalBinding>inflateInternal(inflater, 2131493147, null, false, component);
  }

  public static ActivityTaskCheckNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskCheckNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout; the cast assumes the returned binding belongs to this
    // same layout id.
    return (ActivityTaskCheckNormalBinding)bind(component, view, 2131493147);
  }
}
