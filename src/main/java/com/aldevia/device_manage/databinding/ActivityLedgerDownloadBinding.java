/*
 * Declares typed handles to the views of activity_ledger_download plus a bindable ObservableInt,
 * and offers static factories that inflate or bind that layout. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the overload that calls inflateInternal with
 * R.layout.activity_ledger_download. The bind overloads reach ViewDataBinding.bind and cast the
 * result. ActivityLedgerDownloadBindingImpl hands the view instances to the constructor and
 * implements setMIsDownloading, which keeps mMIsDownloading current for getMIsDownloading.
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
 * Typed access to the views of activity_ledger_download.
 */
public abstract class ActivityLedgerDownloadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOption;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSetting;

  /**
   * This holds the binding of the included title bar layout rather than a plain view, so that
   * layout's views are reached through it.
   */
  @NonNull
  public final com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar;

  @NonNull
  public final android.widget.TextView tvUpdateTime;

  /**
   * Holds whatever ObservableInt was last passed to setMIsDownloading, which may be null, and is
   * returned unchanged by getMIsDownloading.
   */
  @Bindable
  protected androidx.databinding.ObservableInt mMIsDownloading;

  /**
   * Stores the four views in parameter order. _localFieldCount tells the superclass how many
   * observable slots the subclass uses; ActivityLedgerDownloadBindingImpl passes 2.
   */
  protected ActivityLedgerDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOption,
      androidx.recyclerview.widget.RecyclerView rvSetting,
      com.aldevia.device_manage.databinding.LayoutTitleBarBinding titleBar,
      android.widget.TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOption = btnOption;
    this.rvSetting = rvSetting;
    this.titleBar = titleBar;
    this.tvUpdateTime = tvUpdateTime;
  }

  /**
   * The implementation observes the given ObservableInt, stores it and schedules a rebind.
   */
  public abstract void setMIsDownloading(@Nullable androidx.databinding.ObservableInt mIsDownloading);

  @Nullable
  public androidx.databinding.ObservableInt getMIsDownloading() {
    return mMIsDownloading;
  }

  @NonNull
  public static ActivityLedgerDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedgerDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityLedgerDownloadBinding>inflateInternal(inflater, R.layout.activity_ledger_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLedgerDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedgerDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attachment, so the tree is inflated on its own.
    return ViewDataBinding.<ActivityLedgerDownloadBinding>inflateInternal(inflater, R.layout.activity_ledger_download, null, false, component);
  }

  public static ActivityLedgerDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLedgerDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_ledger_download and casts it
    // to this type.
    return (ActivityLedgerDownloadBinding)bind(component, view, R.layout.activity_ledger_download);
  }
}
