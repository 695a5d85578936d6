/*
 * Declares the binding for a day section: a RecyclerView of video parts, a TimelineView, a day
 * label, a more-info label and a nullable Boolean showMore. The concrete class turns showMore into
 * the visibility of two containers. This class only stores the views, exposes getShowMore, and
 * offers the inflate and bind factories for xlink_ipc_item_day_part_layout.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.widgets.TimelineView;

public abstract class XlinkIpcItemDayPartLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTimeVideoPartList;

  @NonNull
  public final TimelineView tlvView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMoreInfo;

  /**
   * A boxed Boolean, so null is a legal value; the subclass unboxes it with safeUnbox, which reads
   * null as false.
   */
  @Bindable
  protected Boolean mShowMore;

  /**
   * The subclass passes a field count of 0, so no observable fields are registered.
   */
  protected XlinkIpcItemDayPartLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTimeVideoPartList, TimelineView tlvView, TextView tvDay,
      TextView tvMoreInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTimeVideoPartList = rvTimeVideoPartList;
    this.tlvView = tlvView;
    this.tvDay = tvDay;
    this.tvMoreInfo = tvMoreInfo;
  }

  /**
   * The implementation stores the value, marks bit 0x1 dirty and schedules a rebind.
   */
  public abstract void setShowMore(@Nullable Boolean showMore);

  @Nullable
  public Boolean getShowMore() {
    // Returns the value exactly as set, so null is returned as null and not as false.
    return mShowMore;
  }

  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the section is added to parent; with false, parent only supplies
    // the layout parameters.
    return ViewDataBinding.<XlinkIpcItemDayPartLayoutBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_day_part_layout, parent, attachToParent, component);
  }

  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters.
    return ViewDataBinding.<XlinkIpcItemDayPartLayoutBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_day_part_layout, null, false, component);
  }

  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static XlinkIpcItemDayPartLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the view was inflated from xlink_ipc_item_day_part_layout.
    return (XlinkIpcItemDayPartLayoutBinding)bind(component, view, R.layout.xlink_ipc_item_day_part_layout);
  }
}
