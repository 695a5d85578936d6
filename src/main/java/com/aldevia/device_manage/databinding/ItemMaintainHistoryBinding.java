/*
 * Base type for the maintenance-history item: it exposes the four TextViews tvErrorParts,
 * tvErrorReason, tvTime and tvTitle, with static factories that inflate or bind
 * R.layout.item_maintain_history. No variables are declared, so callers fill the texts directly
 * through these fields. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

public abstract class ItemMaintainHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorParts;

  @NonNull
  public final TextView tvErrorReason;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * ItemMaintainHistoryBindingImpl passes the views in this parameter order, with 0 local fields.
   */
  protected ItemMaintainHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvErrorParts, TextView tvErrorReason, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorParts = tvErrorParts;
    this.tvErrorReason = tvErrorReason;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Attaches the inflated item to root only when attachToRoot is true.
   */
  @NonNull
  public static ItemMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMaintainHistoryBinding>inflateInternal(inflater, R.layout.item_maintain_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaintainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMaintainHistoryBinding>inflateInternal(inflater, R.layout.item_maintain_history, null, false, component);
  }

  /**
   * Expects a view already inflated from item_maintain_history.
   */
  public static ItemMaintainHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaintainHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMaintainHistoryBinding)bind(component, view, R.layout.item_maintain_history);
  }
}
