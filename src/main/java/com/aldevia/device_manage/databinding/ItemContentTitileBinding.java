/*
 * Gives typed access to the content-title text view of item_content_titile and holds the bindable
 * ContentTitle value shown in it. The static inflate and bind methods obtain a binding for that
 * layout. Overloads without a component argument use the library's default component.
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
 * Typed access to the views of item_content_titile.
 */
public abstract class ItemContentTitileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContentTitle;

  /**
   * Written by the subclass's setContentTitle; getContentTitle returns it unchanged, including
   * null.
   */
  @Bindable
  protected com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle mContentTitle;

  protected ItemContentTitileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContentTitle = tvContentTitle;
  }

  /**
   * The implementation stores the value and schedules a rebind instead of writing the view
   * directly.
   */
  public abstract void setContentTitle(@Nullable com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle contentTitle);

  @Nullable
  public com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry.ContentTitle getContentTitle() {
    return mContentTitle;
  }

  @NonNull
  public static ItemContentTitileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false it only uses root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentTitileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContentTitileBinding>inflateInternal(inflater, R.layout.item_content_titile, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContentTitileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContentTitileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached.
    return ViewDataBinding.<ItemContentTitileBinding>inflateInternal(inflater, R.layout.item_content_titile, null, false, component);
  }

  public static ItemContentTitileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContentTitileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from item_content_titile.
    return (ItemContentTitileBinding)bind(component, view, R.layout.item_content_titile);
  }
}
