/*
 * Abstract binding for activity_qr_code_input that exposes the confirm button, the QR code text
 * field and the included title bar. It also declares two bindable ObservableBoolean variables. The
 * variables live in protected fields that the getters read and only the subclass's setters write,
 * and those setters also start observing them. The static factories resolve the default component
 * and pass R.layout.activity_qr_code_input to ViewDataBinding.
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
 * Typed access to the views of activity_qr_code_input.
 */
public abstract class ActivityQrCodeInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSure;

  @NonNull
  public final android.widget.EditText etInputQrCode;

  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * In the subclass this drives btnSure's enabled state, and a null value leaves the button
   * disabled.
   */
  @Bindable
  protected androidx.databinding.ObservableBoolean mButtonEnable;

  /**
   * In the subclass this controls visibility of a tip TextView that has no id, and a null value
   * hides it.
   */
  @Bindable
  protected androidx.databinding.ObservableBoolean mIsShowTips;

  /**
   * _localFieldCount sizes the table of observed slots that the variable setters register into.
   */
  protected ActivityQrCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSure,
      android.widget.EditText etInputQrCode,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.etInputQrCode = etInputQrCode;
    this.titleBar = titleBar;
  }

  /**
   * Implementations register the observable as well as store it, so later changes to the boolean
   * reach the button without calling this again.
   */
  public abstract void setButtonEnable(@Nullable androidx.databinding.ObservableBoolean buttonEnable);

  @Nullable
  public androidx.databinding.ObservableBoolean getButtonEnable() {
    // Returns the stored observable itself, so changing its value is observed by this binding.
    return mButtonEnable;
  }

  /**
   * Same contract as setButtonEnable, applied to the tip visibility.
   */
  public abstract void setIsShowTips(@Nullable androidx.databinding.ObservableBoolean isShowTips);

  @Nullable
  public androidx.databinding.ObservableBoolean getIsShowTips() {
    return mIsShowTips;
  }

  @NonNull
  public static ActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the caller adds the view.
    return ViewDataBinding.<ActivityQrCodeInputBinding>inflateInternal(inflater, R.layout.activity_qr_code_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is returned detached.
    return ViewDataBinding.<ActivityQrCodeInputBinding>inflateInternal(inflater, R.layout.activity_qr_code_input, null, false, component);
  }

  public static ActivityQrCodeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodeInputBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_qr_code_input hierarchy, and the untyped result is
    // cast.
    return (ActivityQrCodeInputBinding)bind(component, view, R.layout.activity_qr_code_input);
  }
}
