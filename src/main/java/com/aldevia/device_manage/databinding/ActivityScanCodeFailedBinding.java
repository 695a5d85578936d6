/*
 * Declares typed handles to the scan-failure screen's views, plus the static calls that produce a
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_scan_code_failed. Both bind overloads end in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views that a subclass has
 * already located and cast, so the fields are fixed once the object exists.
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
 * Typed access to the views of activity_scan_code_failed.
 */
public abstract class ActivityScanCodeFailedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRescan;

  /**
   * This holds the binding object of the included title bar layout, not a plain view, so its own
   * views are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvCannotIdentifyCode;

  @NonNull
  public final android.widget.TextView tvFailedTips;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments
   * arrive already cast from the subclass's mapped array.
   */
  protected ActivityScanCodeFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRescan,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvCannotIdentifyCode,
      android.widget.TextView tvFailedTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRescan = btnRescan;
    this.titleBar = titleBar;
    this.tvCannotIdentifyCode = tvCannotIdentifyCode;
    this.tvFailedTips = tvFailedTips;
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so callers cannot inflate a different layout into this type.
    return ViewDataBinding.<ActivityScanCodeFailedBinding>inflateInternal(inflater, R.layout.activity_scan_code_failed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanCodeFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the new tree comes back detached, and the caller must
    // add it to a window or a parent.
    return ViewDataBinding.<ActivityScanCodeFailedBinding>inflateInternal(inflater, R.layout.activity_scan_code_failed, null, false, component);
  }

  public static ActivityScanCodeFailedBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanCodeFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_scan_code_failed tree, because the result is cast
    // to this type.
    return (ActivityScanCodeFailedBinding)bind(component, view, R.layout.activity_scan_code_failed);
  }
}
