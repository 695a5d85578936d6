/*
 * Holds the five child views of the playback event item layout and the showMore flag, and creates
 * bindings for that layout by inflating it or by attaching to an existing view. The views are
 * passed in once through the constructor and kept in final public fields, so callers reach them
 * directly. The concrete subclass supplies setShowMore and decides how the flag changes those
 * views. Every inflate and bind overload ends in the library's inflateInternal or bind with this
 * layout resource, and uses the default binding component when none is given.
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

public abstract class XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView ifvNoHandle;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.TextView tvEventLabel;

  @NonNull
  public final android.widget.TextView tvMoreInfo;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * False until setShowMore runs. getShowMore reads it without taking any lock.
   */
  @Bindable
  protected boolean mShowMore;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The subclass passes
   * 0.
   */
  protected XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.utils.widget.ImageFilterView ifvNoHandle,
      android.widget.ImageView ivPhoto,
      android.widget.TextView tvEventLabel,
      android.widget.TextView tvMoreInfo,
      android.widget.TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ifvNoHandle = ifvNoHandle;
    this.ivPhoto = ivPhoto;
    this.tvEventLabel = tvEventLabel;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTime = tvTime;
  }

  public abstract void setShowMore(boolean showMore);

  public boolean getShowMore() {
    return mShowMore;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true. In that case the inflated
   * view is also added to root.
   */
  @NonNull
  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_history_playback_video_events_more_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is detached and the caller sets layout parameters
   * when it adds the view.
   */
  @NonNull
  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding>inflateInternal(inflater, R.layout.xlink_ipc_item_history_playback_video_events_more_layout, null, false, component);
  }

  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from the playback event item layout.
   */
  @Deprecated
  public static XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcItemHistoryPlaybackVideoEventsMoreLayoutBinding)bind(component, view, R.layout.xlink_ipc_item_history_playback_video_events_more_layout);
  }
}
