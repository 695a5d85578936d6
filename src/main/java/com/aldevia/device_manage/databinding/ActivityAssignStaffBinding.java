/*
 * Holds typed references to the assign-staff screen's views: an assign button, a search field, an
 * empty-state view, a swipe-refresh container and a staff RecyclerView. It also holds the binding
 * of the included title bar. The implementation subclass locates these views and passes them up
 * through the protected constructor. Callers get an instance through the static inflate or bind
 * methods, which delegate to the data-binding base with this layout's resource id.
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
 * Typed access to the views of activity_assign_staff.
 */
public abstract class ActivityAssignStaffBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAssign;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStaff;

  /**
   * Not a View but the nested binding of the included title-bar layout; the title bar's own views
   * are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array, slots 1
   * through 6.
   */
  protected ActivityAssignStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnAssign,
      android.widget.EditText etSearch,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvStaff,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    // The base constructor runs first. The fields are final, so they are assigned once here and
    // never change for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAssign = btnAssign;
    this.etSearch = etSearch;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvStaff = rvStaff;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.<ActivityAssignStaffBinding>inflateInternal(inflater, R.layout.activity_assign_staff, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssignStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssignStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<ActivityAssignStaffBinding>inflateInternal(inflater, R.layout.activity_assign_staff, null, false, component);
  }

  public static ActivityAssignStaffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssignStaffBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind for R.layout.activity_assign_staff and casts the result.
    return (ActivityAssignStaffBinding)bind(component, view, R.layout.activity_assign_staff);
  }
}
