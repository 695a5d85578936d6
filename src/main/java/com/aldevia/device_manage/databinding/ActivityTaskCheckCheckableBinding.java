/*
 * Gives typed access to the checkable task check screen: final references to eleven views and the
 * included title bar binding, plus one bindable ObservableBoolean that the subclass turns into the
 * tvSelectAll text. Every static inflate and bind overload targets one fixed layout id, and the
 * short ones add the default binding component before forwarding. Subclasses implement
 * setIsSelectedAll, which stores the observable and schedules a rebind, while getIsSelectedAll
 * only reads the stored value back.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldevia.device_manage.widgets.CommonEmptyView;
import com.aldevia.device_manage.widgets.stickyheader.StickyHeadContainer;

public abstract class ActivityTaskCheckCheckableBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ConstraintLayout clNextStep;

  @NonNull
  public final ConstraintLayout clScreen;

  @NonNull
  public final Guideline guideline;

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

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSkillLabel;

  @NonNull
  public final TextView tvSubject;

  @Bindable
  protected ObservableBoolean mIsSelectedAll;

  /**
   * Arguments arrive in field order; _localFieldCount is passed through to ViewDataBinding, which
   * sizes its observed-field slots from it.
   */
  protected ActivityTaskCheckCheckableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCommit, ConstraintLayout clNextStep,
      ConstraintLayout clScreen, Guideline guideline, CommonEmptyView layoutEmptyView,
      SwipeRefreshLayout refresh, RecyclerView rvTaskCheck, StickyHeadContainer stickyHeader,
      LayoutTitleBarBinding titleBar, TextView tvSelectAll, TextView tvSkillLabel,
      TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.clNextStep = clNextStep;
    this.clScreen = clScreen;
    this.guideline = guideline;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvTaskCheck = rvTaskCheck;
    this.stickyHeader = stickyHeader;
    this.titleBar = titleBar;
    this.tvSelectAll = tvSelectAll;
    this.tvSkillLabel = tvSkillLabel;
    this.tvSubject = tvSubject;
  }

  /**
   * getIsSelectedAll reads mIsSelectedAll, so an implementation has to store its argument there
   * for the getter to see it.
   */
  public abstract void setIsSelectedAll(@Nullable ObservableBoolean isSelectedAll);

  @Nullable
  public ObservableBoolean getIsSelectedAll() {
    return mIsSelectedAll;
  }

  @NonNull
  public static ActivityTaskCheckCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskCheckCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout id, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTaskCheckCheckableBinding>inflateInternal(inflater, 2131493146, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskCheckCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTaskCheckCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root view is detached.
    return ViewDataBinding.<ActivityTaskCheckCheckableBinding>inflateInternal(inflater, 2131493146, null, false, component);
  }

  public static ActivityTaskCheckCheckableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskCheckCheckableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on ViewDataBinding producing a binding for
    // this same layout id.
    return (ActivityTaskCheckCheckableBinding)bind(component, view, 2131493146);
  }
}
