/*
 * Exposes the status icon, progress bar and name text of the item_ledger_offline_download layout
 * as public final fields, with no bindable variable. The static inflate and bind methods create an
 * instance or attach one to an existing view. Those without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Callers change the views
 * directly, since the class declares no data setters.
 */
package com.aldevia.device_manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.device_manage.R;

public abstract class ItemLedgerOfflineDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ProgressBar pbDownloadStatus;

  @NonNull
  public final TextView tvDownloadName;

  /**
   * Stores only the three views; the root layout is not a field of this class.
   */
  protected ItemLedgerOfflineDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivStatus, ProgressBar pbDownloadStatus,
      TextView tvDownloadName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatus = ivStatus;
    this.pbDownloadStatus = pbDownloadStatus;
    this.tvDownloadName = tvDownloadName;
  }

  @NonNull
  public static ItemLedgerOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root as a child.
    return ViewDataBinding.<ItemLedgerOfflineDownloadBinding>inflateInternal(inflater, R.layout.item_ledger_offline_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLedgerOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the item is created detached.
    return ViewDataBinding.<ItemLedgerOfflineDownloadBinding>inflateInternal(inflater, R.layout.item_ledger_offline_download, null, false, component);
  }

  @NonNull
  public static ItemLedgerOfflineDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLedgerOfflineDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of an item_ledger_offline_download layout.
    return (ItemLedgerOfflineDownloadBinding)bind(component, view, R.layout.item_ledger_offline_download);
  }
}
