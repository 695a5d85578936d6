/*
 * Holds the TextView of the second-column screen item and the string bound to it, and creates
 * bindings for the second-column layout by inflating it or by attaching to a view that already
 * exists. The concrete subclass supplies setText and is responsible for moving the string into the
 * view. This class keeps only tvScreenItem and the mText value that getText returns. Every inflate
 * and bind overload ends in the library's inflateInternal or bind with this layout resource, and
 * fills in the default binding component when none is given.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;

public abstract class XlinkIpcItemScreenSecondColumnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvScreenItem;

  /**
   * Null until setText runs. getText returns the stored reference.
   */
  @Bindable
  protected java.lang.String mText;

  protected XlinkIpcItemScreenSecondColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvScreenItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScreenItem = tvScreenItem;
  }

  /**
   * The subclass stores the value and requests a rebind, so the TextView is updated on the next
   * binding pass rather than during the call.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  /**
   * root supplies layout parameters. The view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static XlinkIpcItemScreenSecondColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemScreenSecondColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemScreenSecondColumnBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_screen_second_column, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the view detached for the caller to place.
   */
  @NonNull
  public static XlinkIpcItemScreenSecondColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemScreenSecondColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemScreenSecondColumnBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_screen_second_column, null, false, component);
  }

  public static XlinkIpcItemScreenSecondColumnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from the second-column layout.
   */
  @Deprecated
  public static XlinkIpcItemScreenSecondColumnBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcItemScreenSecondColumnBinding)bind(component, view, R.layout.xlink_ipc_item_screen_second_column);
  }
}
