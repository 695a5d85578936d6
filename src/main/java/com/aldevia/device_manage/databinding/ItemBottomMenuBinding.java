/*
 * Exposes the single title text view of the item_bottom_menu layout and the bindable title string
 * shown in it. The static inflate and bind methods create or attach a binding for that layout. The
 * variants without a component argument pass the library's default component.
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
 * Typed access to the views of item_bottom_menu.
 */
public abstract class ItemBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Set by the subclass's setTitle. It may be null, and getTitle returns it unchanged.
   */
  @Bindable
  protected java.lang.String mTitle;

  protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false it only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomMenuBinding>inflateInternal(inflater, R.layout.item_bottom_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view is not attached anywhere.
    return ViewDataBinding.<ItemBottomMenuBinding>inflateInternal(inflater, R.layout.item_bottom_menu, null, false, component);
  }

  public static ItemBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must come from item_bottom_menu.
    return (ItemBottomMenuBinding)bind(component, view, R.layout.item_bottom_menu);
  }
}
