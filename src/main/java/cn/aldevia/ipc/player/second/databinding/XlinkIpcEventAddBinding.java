/*
 * Declares the typed view handles for the event-add layout and the static entry points that create
 * them. The layout exposes two buttons, an edit field, two images, a button row and five text
 * views. Each is passed in once through the constructor and kept final. The inflate overloads
 * forward to ViewDataBinding.inflateInternal with the layout resource, and the bind overloads wrap
 * a view that is already inflated. The overloads without a component parameter take the component
 * from DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the views and the
 * dirty-flag handling.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.ipc.player.second.R;

public abstract class XlinkIpcEventAddBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final ImageView imScreen;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvEvetType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeData;

  /**
   * The field count goes to ViewDataBinding, which uses it to size its table of observed fields;
   * the views are stored in parameter order.
   */
  protected XlinkIpcEventAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, Button btnReset, EditText edRemark, ImageView imScreen, ImageView ivBack,
      LinearLayout llButton, TextView tvEvetType, TextView tvRemark, TextView tvRight,
      TextView tvTitle, TextView tvTypeData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.edRemark = edRemark;
    this.imScreen = imScreen;
    this.ivBack = ivBack;
    this.llButton = llButton;
    this.tvEvetType = tvEvetType;
    this.tvRemark = tvRemark;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTypeData = tvTypeData;
  }

  @NonNull
  public static XlinkIpcEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent; with false, parent only supplies the
    // layout parameters.
    return ViewDataBinding.<XlinkIpcEventAddBinding>inflateInternal(inflater, R.layout.xlink_ipc_event_add, parent, attachToParent, component);
  }

  @NonNull
  public static XlinkIpcEventAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcEventAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<XlinkIpcEventAddBinding>inflateInternal(inflater, R.layout.xlink_ipc_event_add, null, false, component);
  }

  @NonNull
  public static XlinkIpcEventAddBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcEventAddBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast assumes that the
    // view tree comes from that layout.
    return (XlinkIpcEventAddBinding)bind(component, view, R.layout.xlink_ipc_event_add);
  }
}
