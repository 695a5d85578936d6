/*
 * Abstract binding for a row that shows one QuestionInfo. It keeps the single tvTitle view and the
 * bindable item, and provides static inflate and bind factories for the layout. Callers set the
 * item with setQuestionInfo, and a concrete subclass copies the item's title into tvTitle.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public abstract class ItemQuestionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setQuestionInfo runs; getQuestionInfo returns it unchanged.
   */
  @Bindable
  protected QuestionInfo mQuestionInfo;

  protected ItemQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setQuestionInfo(@Nullable QuestionInfo questionInfo);

  @Nullable
  public QuestionInfo getQuestionInfo() {
    return mQuestionInfo;
  }

  /**
   * Inflates under root with the default component, delegating the work to the four-argument
   * overload.
   */
  @NonNull
  public static ItemQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory in this class uses this same layout resource id, so each one produces or
    // expects the same layout.
    return ViewDataBinding.<ItemQuestionInfoBinding>inflateInternal(inflater, 2131493491, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the result to anything.
   */
  @NonNull
  public static ItemQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuestionInfoBinding>inflateInternal(inflater, 2131493491, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than creating a new one.
   */
  public static ItemQuestionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemQuestionInfoBinding)bind(component, view, 2131493491);
  }
}
