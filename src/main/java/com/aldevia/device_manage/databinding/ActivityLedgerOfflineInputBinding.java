/*
 * Declares typed handles to the views of activity_ledger_offline_input and static factories that
 * inflate or bind that layout. The two download and upload buttons, an empty-state view, a
 * SwipeRefreshLayout, a RecyclerView, a text view and the included title bar binding are set once
 * in the constructor and never reassigned. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the variant that calls inflateInternal or bind with
 * R.layout.activity_ledger_offline_input.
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
 * Typed access to the views of activity_ledger_offline_input.
 */
public abstract class ActivityLedgerOfflineInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnDownload;

  @NonNull
  public final android.widget.Button btnUpload;

  /**
   * A custom view from the app's widgets package, held by its concrete type so its own methods can
   * be called without a cast.
   */
  @NonNull
  public final com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLedger;

  /**
   * This holds a binding for the included title bar layout rather than a view, so its views are
   * reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvProject;

  /**
   * Receives seven views in parameter order and stores each in its matching final field.
   * _localFieldCount sizes the superclass's observer slots; ActivityLedgerOfflineInputBindingImpl
   * passes 1.
   */
  protected ActivityLedgerOfflineInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDownload,
      android.widget.Button btnUpload,
      com.aldevia.device_manage.widgets.CommonEmptyView layoutEmptyView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvLedger,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvProject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnUpload = btnUpload;
    this.layoutEmptyView = layoutEmptyView;
    this.refresh = refresh;
    this.rvLedger = rvLedger;
    this.titleBar = titleBar;
    this.tvProject = tvProject;
  }

  @NonNull
  public static ActivityLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<ActivityLedgerOfflineInputBinding>inflateInternal(inflater, R.layout.activity_ledger_offline_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedgerOfflineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent, so the result is not attached to any view.
    return ViewDataBinding.<ActivityLedgerOfflineInputBinding>inflateInternal(inflater, R.layout.activity_ledger_offline_input, null, false, component);
  }

  public static ActivityLedgerOfflineInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLedgerOfflineInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding of a view already inflated from this layout and casts it. The layout id
    // selects which binding is expected.
    return (ActivityLedgerOfflineInputBinding)bind(component, view, R.layout.activity_ledger_offline_input);
  }
}
