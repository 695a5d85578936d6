/*
 * Declares typed handles to the nine views of the error-handling dialog layout: a remark area with
 * its text field and counter, an add image and image row, a reason list, and back, next and title
 * texts. Unlike the activity bindings, there is no included layout and no bindable variable. The
 * static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_handle_error, and the bind overloads reach ViewDataBinding.bind with that id.
 * The no-component versions substitute DataBindingUtil.getDefaultComponent(). The subclass finds
 * and casts the views, and the constructor stores each one once in a final field.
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
 * Typed access to the views of dialog_handle_error.
 */
public abstract class DialogHandleErrorBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout holding the remark section, typed so its constraint API is available.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRemark;

  @NonNull
  public final android.widget.EditText etRemark;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.LinearLayout llImage;

  /**
   * The reason list; adapters and layout managers are set on it from outside this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvErrorReason;

  @NonNull
  public final android.widget.TextView tvBack;

  @NonNull
  public final android.widget.TextView tvNextStep;

  @NonNull
  public final android.widget.TextView tvRemarkCount;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The subclass passes the local field count and the nine views in this parameter order, which
   * must match its slot casts.
   */
  protected DialogHandleErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clRemark,
      android.widget.EditText etRemark,
      android.widget.ImageView ivAdd,
      android.widget.LinearLayout llImage,
      androidx.recyclerview.widget.RecyclerView rvErrorReason,
      android.widget.TextView tvBack,
      android.widget.TextView tvNextStep,
      android.widget.TextView tvRemarkCount,
      android.widget.TextView tvTitle) {
    // The base class receives the component, the root and the local field count. The views are
    // assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRemark = clRemark;
    this.etRemark = etRemark;
    this.ivAdd = ivAdd;
    this.llImage = llImage;
    this.rvErrorReason = rvErrorReason;
    this.tvBack = tvBack;
    this.tvNextStep = tvNextStep;
    this.tvRemarkCount = tvRemarkCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogHandleErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHandleErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every binding built here describes dialog_handle_error.
    return ViewDataBinding.<DialogHandleErrorBinding>inflateInternal(inflater, R.layout.dialog_handle_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHandleErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless shortcut, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHandleErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false: the dialog's tree comes back detached, ready for the caller to set as
    // content.
    return ViewDataBinding.<DialogHandleErrorBinding>inflateInternal(inflater, R.layout.dialog_handle_error, null, false, component);
  }

  public static DialogHandleErrorBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHandleErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view is expected to be the root of a dialog_handle_error tree.
    return (DialogHandleErrorBinding)bind(component, view, R.layout.dialog_handle_error);
  }
}
