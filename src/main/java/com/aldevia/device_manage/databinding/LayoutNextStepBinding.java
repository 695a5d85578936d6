/*
 * Holds the one button of layout_next_step as a non-null field and declares no bindable variables,
 * so callers set its text and click handling themselves. Instances come from the inflate
 * overloads, which inflate the layout and return the concrete binding, or from bind, which wraps a
 * view already inflated from it. Overloads without a component use DataBindingUtil's default one.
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
 * Typed access to the views of layout_next_step.
 */
public abstract class LayoutNextStepBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same button for the binding's whole
   * lifetime.
   */
  @NonNull
  public final android.widget.Button btnNextStep;

  protected LayoutNextStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNextStep) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextStep = btnNextStep;
  }

  @NonNull
  public static LayoutNextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the view is not added to root; root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static LayoutNextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNextStepBinding>inflateInternal(inflater, R.layout.layout_next_step, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNextStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the returned view gets no layout parameters from a parent.
   */
  @NonNull
  @Deprecated
  public static LayoutNextStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutNextStepBinding>inflateInternal(inflater, R.layout.layout_next_step, null, false, component);
  }

  public static LayoutNextStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from layout_next_step.
   */
  @Deprecated
  public static LayoutNextStepBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNextStepBinding)bind(component, view, R.layout.layout_next_step);
  }
}
