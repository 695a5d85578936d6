/*
 * Abstract binding for a device-group row whose only view is tvContent and whose only variable is
 * the selected flag. Every inflate and bind overload ends in ViewDataBinding, which picks the
 * implementing class registered for this layout. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class XlinkIpcItemDeviceGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Bindable, so notifyPropertyChanged(BR.isSelect) reaches observers; the implementing class
   * writes it in setIsSelect.
   */
  @Bindable
  protected boolean mIsSelect;

  protected XlinkIpcItemDeviceGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  public abstract void setIsSelect(boolean isSelect);

  public boolean getIsSelect() {
    return mIsSelect;
  }

  @NonNull
  public static XlinkIpcItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemDeviceGroupBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device_group, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row gets no layout parameters from a container.
    return ViewDataBinding.<XlinkIpcItemDeviceGroupBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_device_group, null, false, component);
  }

  public static XlinkIpcItemDeviceGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcItemDeviceGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this for a view already inflated from this same layout.
    return (XlinkIpcItemDeviceGroupBinding)bind(component, view, R.layout.xlink_ipc_item_device_group);
  }
}
