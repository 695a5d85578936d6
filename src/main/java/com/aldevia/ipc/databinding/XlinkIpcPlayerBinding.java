/*
 * Holds typed references to the four views of one player layout, plus five boolean bindable flags
 * for error, loading, pause, select and status. The setters are abstract and left to a subclass,
 * and the getters just return the protected fields. The static inflate and bind factories all end
 * in ViewDataBinding calls with the same layout resource id. When no component is given, they use
 * DataBindingUtil's default component.
 */
package com.aldevia.ipc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class XlinkIpcPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final View ivPlayPause;

  @NonNull
  public final TextView ivStatus;

  /**
   * These flags are written by the subclass setters, so a getter returns the last value set even
   * if the views have not yet been rebound to it.
   */
  @Bindable
  protected boolean mIsError;

  @Bindable
  protected boolean mIsLoading;

  @Bindable
  protected boolean mIsPause;

  @Bindable
  protected boolean mIsSelect;

  @Bindable
  protected boolean mIsStatus;

  /**
   * The view arguments are stored unchanged into the public final fields, and _localFieldCount is
   * handed to the superclass untouched.
   */
  protected XlinkIpcPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ImageView ivBtn, View ivPlayPause, TextView ivStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivBtn = ivBtn;
    this.ivPlayPause = ivPlayPause;
    this.ivStatus = ivStatus;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind; the paired getter
   * only reads the stored field.
   */
  public abstract void setIsError(boolean isError);

  public boolean getIsError() {
    return mIsError;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsPause(boolean isPause);

  public boolean getIsPause() {
    return mIsPause;
  }

  public abstract void setIsSelect(boolean isSelect);

  public boolean getIsSelect() {
    return mIsSelect;
  }

  public abstract void setIsStatus(boolean isStatus);

  public boolean getIsStatus() {
    return mIsStatus;
  }

  /**
   * This overload and the deprecated four-argument one inflate the same layout id; with
   * attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static XlinkIpcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcPlayerBinding>inflateInternal(inflater, 2131493723, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated hierarchy comes back unattached and
    // without parent layout parameters.
    return ViewDataBinding.<XlinkIpcPlayerBinding>inflateInternal(inflater, 2131493723, null, false, component);
  }

  public static XlinkIpcPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating one, using the same layout id as
    // inflate.
    return (XlinkIpcPlayerBinding)bind(component, view, 2131493723);
  }
}
