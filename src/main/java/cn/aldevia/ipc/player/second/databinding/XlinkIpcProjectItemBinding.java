/*
 * Declares the binding for a layout with one bound text view, tvContent, and the static ways to
 * get one. The inflate overloads build a new view tree from a fixed layout constant, and bind
 * wraps a view that already exists. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones that take it.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class XlinkIpcProjectItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  protected XlinkIpcProjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static XlinkIpcProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout constant as the other inflate and bind paths; keep them equal so every
    // factory targets one layout.
    return ViewDataBinding.<XlinkIpcProjectItemBinding>inflateInternal(inflater, 2131493735, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the root view returned inside the binding is
    // detached and the caller must add it to a hierarchy.
    return ViewDataBinding.<XlinkIpcProjectItemBinding>inflateInternal(inflater, 2131493735, null, false, component);
  }

  public static XlinkIpcProjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcProjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcProjectItemBinding)bind(component, view, 2131493735);
  }
}
