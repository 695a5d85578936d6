/*
 * Abstract binding for a row that describes one ScrapDevice. It holds an icon, five text views and
 * the bindable ScrapDevice, and provides static factories that inflate the layout or bind a view
 * already inflated from it. Callers get an instance from inflate or bind and pass the item through
 * setScrapDevice. The view fields are assigned once in the constructor and never reassigned.
 */
package com.aldevia.device_manage.databinding;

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

import com.aldevia.device_manage.ui.approval.model.ScrapDevice;

public abstract class ItemScrapDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvDeviceNoTitle;

  @NonNull
  public final TextView tvLocationSupply;

  @NonNull
  public final TextView tvSpaceLocation;

  /**
   * Null until setScrapDevice is called; getScrapDevice simply returns it.
   */
  @Bindable
  protected ScrapDevice mScrapDevice;

  /**
   * The views arrive already located and are stored in final fields, so they cannot be swapped
   * later.
   */
  protected ItemScrapDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvDeviceName, TextView tvDeviceNo, TextView tvDeviceNoTitle,
      TextView tvLocationSupply, TextView tvSpaceLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNo = tvDeviceNo;
    this.tvDeviceNoTitle = tvDeviceNoTitle;
    this.tvLocationSupply = tvLocationSupply;
    this.tvSpaceLocation = tvSpaceLocation;
  }

  public abstract void setScrapDevice(@Nullable ScrapDevice scrapDevice);

  @Nullable
  public ScrapDevice getScrapDevice() {
    return mScrapDevice;
  }

  /**
   * Uses the default binding component. Pass attachToRoot false when the parent adds the view
   * itself, as a RecyclerView does with its rows.
   */
  @NonNull
  public static ItemScrapDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScrapDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All factories share this layout resource id, so inflate and bind always refer to the same
    // layout.
    return ViewDataBinding.<ItemScrapDeviceBinding>inflateInternal(inflater, 2131493497, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static ItemScrapDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScrapDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemScrapDeviceBinding>inflateInternal(inflater, 2131493497, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of creating a new one.
   */
  public static ItemScrapDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScrapDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout matches this id.
    return (ItemScrapDeviceBinding)bind(component, view, 2131493497);
  }
}
