/*
 * Exposes the views of the activity_task_classify layout as typed final fields, plus one bindable
 * isManager observable. It also offers static inflate and bind entry points that return a concrete
 * subclass through the data binding library. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those in turn
 * call inflateInternal or bind with R.layout.activity_task_classify. The isManager setter is
 * abstract, so the subclass decides how a new value is observed and redrawn, while the getter only
 * reads the protected field that setter writes.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.CommonEmptyView;

public abstract class ActivityTaskClassifyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScreen;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final CommonEmptyView layoutEmptyView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final View tvNetworkError;

  @NonNull
  public final TextView tvProjectClassification;

  @NonNull
  public final TextView tvTaskProfession;

  @NonNull
  public final TextView tvTaskSpace;

  /**
   * Holds the last value given to setIsManager; it stays null until that call, and getIsManager
   * then returns null.
   */
  @Bindable
  protected ObservableBoolean mIsManager;

  /**
   * Receives every view already looked up by the subclass, plus the number of local fields the
   * subclass observes for changes, which the superclass uses to track them.
   */
  protected ActivityTaskClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScreen, ImageView ivMore, ImageView ivScan,
      CommonEmptyView layoutEmptyView, SwipeRefreshLayout refresh, RecyclerView rvTask,
      LayoutTitleBarBinding titleBar, View tvNetworkError, TextView tvProjectClassification,
      TextView tvTaskProfession, TextView tvTaskSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScreen = clScreen;
    this.ivMore = ivMore;
    this.ivScan = ivScan;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvTask = rvTask;
    this.titleBar = titleBar;
    this.tvNetworkError = tvNetworkError;
    this.tvProjectClassification = tvProjectClassification;
    this.tvTaskProfession = tvTaskProfession;
    this.tvTaskSpace = tvTaskSpace;
  }

  /**
   * The implementing subclass stores the value, registers for its changes, marks it dirty and
   * requests a rebind, in that order.
   */
  public abstract void setIsManager(@Nullable ObservableBoolean isManager);

  @Nullable
  public ObservableBoolean getIsManager() {
    return mIsManager;
  }

  @NonNull
  public static ActivityTaskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type only fixes the return type, so R.layout.activity_task_classify must map to
    // this binding class or the result will not fit it.
    return ViewDataBinding.<ActivityTaskClassifyBinding>inflateInternal(inflater, R.layout.activity_task_classify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new view is detached and its root layout parameters are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view the caller must place, for
    // example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityTaskClassifyBinding>inflateInternal(inflater, R.layout.activity_task_classify, null, false, component);
  }

  public static ActivityTaskClassifyBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the binding that matches the view; the result is then
    // cast down to this type.
    return (ActivityTaskClassifyBinding)bind(component, view, R.layout.activity_task_classify);
  }
}
