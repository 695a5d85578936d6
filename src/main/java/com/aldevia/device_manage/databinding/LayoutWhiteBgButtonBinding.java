/*
 * Gives typed references to the button and frame in layout_white_bg_button. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.layout_white_bg_button.
 * The overloads without a component argument pass DataBindingUtil's default component.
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
 * Typed access to the views of layout_white_bg_button.
 */
public abstract class LayoutWhiteBgButtonBinding extends ViewDataBinding {
  /**
   * Button with id btn_deal_work, handed in by the subclass constructor from slot 1 of the mapped
   * view array.
   */
  @NonNull
  public final android.widget.Button btnDealWork;

  /**
   * FrameLayout with id fl_content, taken from slot 2 of the same array, so callers can place
   * extra views inside the button area.
   */
  @NonNull
  public final android.widget.FrameLayout flContent;

  /**
   * The views arrive already located in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass watches, and LayoutWhiteBgButtonBindingImpl passes 0.
   */
  protected LayoutWhiteBgButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDealWork,
      android.widget.FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDealWork = btnDealWork;
    this.flContent = flContent;
  }

  @NonNull
  public static LayoutWhiteBgButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot through unchanged to the
    // deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWhiteBgButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWhiteBgButtonBinding>inflateInternal(inflater, R.layout.layout_white_bg_button, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWhiteBgButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWhiteBgButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a parent itself.
    return ViewDataBinding.<LayoutWhiteBgButtonBinding>inflateInternal(inflater, R.layout.layout_white_bg_button, null, false, component);
  }

  public static LayoutWhiteBgButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWhiteBgButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by this layout id and casts the result to this class.
    return (LayoutWhiteBgButtonBinding)bind(component, view, R.layout.layout_white_bg_button);
  }
}
