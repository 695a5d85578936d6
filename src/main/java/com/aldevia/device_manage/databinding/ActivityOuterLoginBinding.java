/*
 * Abstract binding for the activity_outer_login layout that keeps a reference to its single title
 * TextView and offers static factories. Both inflate routes and the bind route look up the default
 * DataBindingComponent. They then defer to an overload that takes an explicit component and passes
 * R.layout.activity_outer_login to ViewDataBinding, which returns the binding for that layout id.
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
 * Typed access to the views of activity_outer_login.
 */
public abstract class ActivityOuterLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Subclasses pass in the views they found in the inflated tree, and _localFieldCount tells the
   * base class how many observed slots to track.
   */
  protected ActivityOuterLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityOuterLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOuterLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityOuterLoginBinding>inflateInternal(inflater, R.layout.activity_outer_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOuterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOuterLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityOuterLoginBinding>inflateInternal(inflater, R.layout.activity_outer_login, null, false, component);
  }

  public static ActivityOuterLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOuterLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_outer_login hierarchy, and the untyped binding the
    // lookup returns is cast to this type.
    return (ActivityOuterLoginBinding)bind(component, view, R.layout.activity_outer_login);
  }
}
