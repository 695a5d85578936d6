/*
 * Gives typed, final references to the parts of the fragment_ledger_dev_info layout: two
 * RecyclerViews and the bindings of two included layouts, a white-background button and a title
 * bar. The inflate methods build a new tree from that layout, and the bind methods wrap one that
 * is already inflated. Both pass through ViewDataBinding, which creates the subclass that supplies
 * these values. Overloads without a component argument use DataBindingUtil's default component.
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
 * Typed access to the views of fragment_ledger_dev_info.
 */
public abstract class FragmentLedgerDevInfoBinding extends ViewDataBinding {
  /**
   * btnSubmit is the binding of an included layout, not a Button, so the button's views are
   * reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutWhiteBgButtonBinding btnSubmit;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDevAttr;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvInfo;

  /**
   * This is a nested binding as well, for the included title bar.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar;

  /**
   * Called only by subclasses. Each argument is stored unchanged in the final field of the same
   * name.
   */
  protected FragmentLedgerDevInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.aldevia.device_manage.databinding.LayoutWhiteBgButtonBinding btnSubmit,
      androidx.recyclerview.widget.RecyclerView rvDevAttr,
      androidx.recyclerview.widget.RecyclerView rvInfo,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rvDevAttr = rvDevAttr;
    this.rvInfo = rvInfo;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLedgerDevInfoBinding>inflateInternal(inflater, R.layout.fragment_ledger_dev_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with a null parent and attachToRoot false, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLedgerDevInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLedgerDevInfoBinding>inflateInternal(inflater, R.layout.fragment_ledger_dev_info, null, false, component);
  }

  public static FragmentLedgerDevInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLedgerDevInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from fragment_ledger_dev_info.
    return (FragmentLedgerDevInfoBinding)bind(component, view, R.layout.fragment_ledger_dev_info);
  }
}
