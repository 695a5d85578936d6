/*
 * Gives typed access to the add-sign layout's views: the ivEraser image, the title bar's own
 * binding and a LinePathView. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_add_sign, and each bind overload in ViewDataBinding.bind with the same id. The
 * short forms only add DataBindingUtil.getDefaultComponent(). The fields are final and set only by
 * the constructor.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;
import com.aldevia.device_manage.widgets.LinePathView;

public abstract class ActivityAddSignBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEraser;

  /**
   * Binding of the included title bar layout; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Typed as the app's LinePathView, so the subclass's cast throws ClassCastException if the view
   * in that slot is of another class.
   */
  @NonNull
  public final LinePathView viewSign;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field table; the Impl passes 1.
   */
  protected ActivityAddSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEraser, LayoutTitleBarBinding titleBar, LinePathView viewSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEraser = ivEraser;
    this.titleBar = titleBar;
    this.viewSign = viewSign;
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ActivityAddSignBinding>inflateInternal(inflater, R.layout.activity_add_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null parent and no attach.
    return ViewDataBinding.<ActivityAddSignBinding>inflateInternal(inflater, R.layout.activity_add_sign, null, false, component);
  }

  public static ActivityAddSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from R.layout.activity_add_sign.
    return (ActivityAddSignBinding)bind(component, view, R.layout.activity_add_sign);
  }
}
