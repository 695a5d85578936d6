/*
 * Declares the binding for a history list row: a capture ImageView, a status TextView and the
 * bindable PlayerDevice held in mHistory. setHistory is abstract, and the concrete class
 * implements it by storing the device, marking the binding dirty and requesting a rebind.
 * getHistory returns the stored value, which is null until one is set. The inflate and bind
 * overloads resolve the xlink_ipc_history_item layout, and the forms without a component parameter
 * take it from DataBindingUtil.
 */
package cn.aldevia.ipc.player.second.databinding;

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

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.db.model.PlayerDevice;

public abstract class XlinkIpcHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHistoryCapture;

  @NonNull
  public final TextView tvDeviceStatic;

  @Bindable
  protected PlayerDevice mHistory;

  /**
   * Only two of the row's views get public fields; the text that shows the name stays private in
   * the subclass.
   */
  protected XlinkIpcHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHistoryCapture, TextView tvDeviceStatic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistoryCapture = ivHistoryCapture;
    this.tvDeviceStatic = tvDeviceStatic;
  }

  /**
   * Accepts null, and getHistory then returns null.
   */
  public abstract void setHistory(@Nullable PlayerDevice history);

  @Nullable
  public PlayerDevice getHistory() {
    return mHistory;
  }

  @NonNull
  public static XlinkIpcHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the row is added to parent at once; with false, parent only
    // supplies the layout parameters.
    return ViewDataBinding.<XlinkIpcHistoryItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_history_item, parent, attachToParent, component);
  }

  @NonNull
  public static XlinkIpcHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters.
    return ViewDataBinding.<XlinkIpcHistoryItemBinding>inflateInternal(inflater, R.layout.xlink_ipc_history_item, null, false, component);
  }

  @NonNull
  public static XlinkIpcHistoryItemBinding bind(@NonNull View view) {
    // Wraps an already inflated row view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; a view from another layout would not resolve to
    // this type.
    return (XlinkIpcHistoryItemBinding)bind(component, view, R.layout.xlink_ipc_history_item);
  }
}
