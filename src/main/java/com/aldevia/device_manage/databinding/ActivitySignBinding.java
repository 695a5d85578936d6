/*
 * Declares typed handles to the sign screen's views and a bindable isShowSign flag. A subclass
 * implements the setter for that flag. The static inflate and bind overloads all funnel into
 * ViewDataBinding calls with R.layout.activity_sign, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The constructor stores the already-located views once in
 * final fields. The getter reads whatever the subclass's setter last stored.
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
 * Typed access to the views of activity_sign.
 */
public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnCommit;

  @NonNull
  public final android.widget.EditText etEvaluate;

  @NonNull
  public final android.widget.ImageView ivSign;

  /**
   * The included title bar's binding, through which its inner views are reached.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvAddSign;

  @NonNull
  public final android.widget.TextView tvEvaluateCount;

  /**
   * Stored by the subclass setter and returned unchanged by getIsShowSign(). Until the setter is
   * called it holds Java's default, false.
   */
  @Bindable
  protected boolean mIsShowSign;

  /**
   * Views arrive in this order from the subclass's slot array, together with its local field
   * count.
   */
  protected ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnCommit,
      android.widget.EditText etEvaluate,
      android.widget.ImageView ivSign,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvAddSign,
      android.widget.TextView tvEvaluateCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.etEvaluate = etEvaluate;
    this.ivSign = ivSign;
    this.titleBar = titleBar;
    this.tvAddSign = tvAddSign;
    this.tvEvaluateCount = tvEvaluateCount;
  }

  /**
   * Implementations store the value in mIsShowSign and schedule a rebind.
   */
  public abstract void setIsShowSign(@Nullable boolean isShowSign);

  @Nullable
  public boolean getIsShowSign() {
    // Returns the stored field directly, without triggering any binding pass.
    return mIsShowSign;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_sign, so the cast result always matches this type.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the tree is returned detached.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, null, false, component);
  }

  public static ActivitySignBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_sign tree.
    return (ActivitySignBinding)bind(component, view, R.layout.activity_sign);
  }
}
