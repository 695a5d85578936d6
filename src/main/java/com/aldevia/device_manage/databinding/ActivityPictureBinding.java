/*
 * Abstract binding for activity_picture that exposes the image view and the binding of the
 * included title bar layout. The inflate and bind factories resolve the default
 * DataBindingComponent. They then defer to the overloads that take a component, which pass
 * R.layout.activity_picture to ViewDataBinding and cast the binding it returns for that layout.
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
 * Typed access to the views of activity_picture.
 */
public abstract class ActivityPictureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPicture;

  /**
   * This is the binding of the included layout_title_bar, not a view. Its root sits inside this
   * layout, and the subclass rebinds it together with this binding.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  /**
   * Subclasses supply the located image view and the already built title bar binding, in that
   * order.
   */
  protected ActivityPictureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivPicture,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller attaches the returned
    // view.
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is returned detached and without parent layout params.
    return ViewDataBinding.<ActivityPictureBinding>inflateInternal(inflater, R.layout.activity_picture, null, false, component);
  }

  public static ActivityPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_picture hierarchy, and the result is cast from the
    // untyped binding.
    return (ActivityPictureBinding)bind(component, view, R.layout.activity_picture);
  }
}
