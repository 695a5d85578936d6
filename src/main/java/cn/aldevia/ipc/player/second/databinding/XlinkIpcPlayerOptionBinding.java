/*
 * Abstract binding for the option item layout. It exposes ivOption and a bindable name string
 * whose setter the subclass implements. Each static inflate and bind factory passes the same
 * literal layout id to ViewDataBinding, so those three places must stay equal. The overloads
 * without a component fall back to DataBindingUtil's default one.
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

public abstract class XlinkIpcPlayerOptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivOption;

  @Bindable
  protected java.lang.String mName;

  protected XlinkIpcPlayerOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOption = ivOption;
  }

  /**
   * Implemented by the subclass so that setting the name also marks it dirty and schedules a
   * rebind.
   */
  public abstract void setName(@Nullable java.lang.String name);

  @Nullable
  public java.lang.String getName() {
    // Returns the last value set, which is null before any setName call.
    return mName;
  }

  @NonNull
  public static XlinkIpcPlayerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPlayerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcPlayerOptionBinding>inflateInternal(inflater, 2131493730, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcPlayerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPlayerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcPlayerOptionBinding>inflateInternal(inflater, 2131493730, null, false, component);
  }

  public static XlinkIpcPlayerOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcPlayerOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcPlayerOptionBinding)bind(component, view, 2131493730);
  }
}
