/*
 * Abstract typed binding for the activity_approval_detail layout: it exposes the approve and
 * refuse buttons, the engineer and PM opinion fields, the approval info list, the included title
 * bar and two bindable flags. The static inflate and bind methods create or attach an instance for
 * that layout and return it as this type, and the subclass implements the flag setters and how the
 * flags change the views.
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
 * Typed access to the views of activity_approval_detail.
 */
public abstract class ActivityApprovalDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnApprove;

  @NonNull
  public final android.widget.Button btnRefuse;

  @NonNull
  public final android.widget.EditText etEngineerOpinion;

  @NonNull
  public final android.widget.EditText etPmOpinion;

  /**
   * List that shows the approval information on this screen.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvApprovalInfo;

  /**
   * Binding of the included title bar layout rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvEngineerOpinion;

  @NonNull
  public final android.widget.TextView tvPmOpinion;

  /**
   * Read by the subclass when binding views; it changes only through setIsApproved, and the getter
   * returns it without triggering a rebind.
   */
  @Bindable
  protected boolean mIsApproved;

  @Bindable
  protected boolean mIsPmApproval;

  /**
   * The local field count is passed straight to ViewDataBinding, which sizes its observable-field
   * tracking with it.
   */
  protected ActivityApprovalDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnApprove,
      android.widget.Button btnRefuse,
      android.widget.EditText etEngineerOpinion,
      android.widget.EditText etPmOpinion,
      androidx.recyclerview.widget.RecyclerView rvApprovalInfo,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvEngineerOpinion,
      android.widget.TextView tvPmOpinion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApprove = btnApprove;
    this.btnRefuse = btnRefuse;
    this.etEngineerOpinion = etEngineerOpinion;
    this.etPmOpinion = etPmOpinion;
    this.rvApprovalInfo = rvApprovalInfo;
    this.titleBar = titleBar;
    this.tvEngineerOpinion = tvEngineerOpinion;
    this.tvPmOpinion = tvPmOpinion;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next binding pass and not inside this call.
   */
  public abstract void setIsApproved(@Nullable boolean isApproved);

  @Nullable
  public boolean getIsApproved() {
    return mIsApproved;
  }

  public abstract void setIsPmApproval(@Nullable boolean isPmApproval);

  @Nullable
  public boolean getIsPmApproval() {
    return mIsPmApproval;
  }

  @NonNull
  public static ActivityApprovalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component all use the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApprovalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false the root only supplies layout params, and the new view is
    // not added to it.
    return ViewDataBinding.<ActivityApprovalDetailBinding>inflateInternal(inflater, R.layout.activity_approval_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The version without a parent inflates without layout params and never attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApprovalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityApprovalDetailBinding>inflateInternal(inflater, R.layout.activity_approval_detail, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityApprovalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApprovalDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_approval_detail, since the layout id
    // tells ViewDataBinding which binding class to build.
    return (ActivityApprovalDetailBinding)bind(component, view, R.layout.activity_approval_detail);
  }
}
