/*
 * Base binding for the history playback events screen. It exposes typed, non-null references to
 * the layout's views and four boolean state values: playing, control visibility, select-time
 * visibility and completion. The setters are abstract so the concrete subclass can mark each
 * change dirty and rebind; the getters only return the stored field. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with the same layout id, and the
 * shorter forms fill in DataBindingUtil's default component.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevia.ipc.player.IPCPlayerSurface;

/**
 * View fields are final and are assigned once in the constructor from the subclass's mapped views,
 * so they stay the same objects for the life of the binding.
 */
public abstract class XlinkIpcActivityHistoryPlaybackVideoEventsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final IPCPlayerSurface ipcHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSpeedDown;

  @NonNull
  public final ImageView ivSpeedUp;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final ConstraintLayout llcControlLayout;

  @NonNull
  public final SeekBar progressHorizontal;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCompletion;

  @NonNull
  public final TextView tvDeviceHistoryAlarm;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPlaybackEndTime;

  @NonNull
  public final TextView tvPlaybackStartTime;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setters, which also schedule a rebind; the getters below only read
   * these fields.
   */
  @Bindable
  protected boolean mIsPlaying;

  @Bindable
  protected boolean mShowControl;

  @Bindable
  protected boolean mShowSelectTime;

  @Bindable
  protected boolean mIsCompletion;

  /**
   * Views are passed by position, so this parameter order must match the subclass's super call
   * exactly. _localFieldCount is the number of observed local fields.
   */
  protected XlinkIpcActivityHistoryPlaybackVideoEventsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, IPCPlayerSurface ipcHistory,
      ImageView ivBack, ImageView ivClose, ImageView ivLandscape, ImageView ivPlayPause,
      ImageView ivScreenshot, ImageView ivSpeedDown, ImageView ivSpeedUp, FrameLayout llTitle,
      ConstraintLayout llcControlLayout, SeekBar progressHorizontal, RecyclerView rvList,
      TextView tvCompletion, TextView tvDeviceHistoryAlarm, TextView tvDeviceName,
      TextView tvPlaybackEndTime, TextView tvPlaybackStartTime, TextView tvProgress,
      TextView tvSelectTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ipcHistory = ipcHistory;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivLandscape = ivLandscape;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenshot = ivScreenshot;
    this.ivSpeedDown = ivSpeedDown;
    this.ivSpeedUp = ivSpeedUp;
    this.llTitle = llTitle;
    this.llcControlLayout = llcControlLayout;
    this.progressHorizontal = progressHorizontal;
    this.rvList = rvList;
    this.tvCompletion = tvCompletion;
    this.tvDeviceHistoryAlarm = tvDeviceHistoryAlarm;
    this.tvDeviceName = tvDeviceName;
    this.tvPlaybackEndTime = tvPlaybackEndTime;
    this.tvPlaybackStartTime = tvPlaybackStartTime;
    this.tvProgress = tvProgress;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and request a rebind rather than touching views directly.
   */
  public abstract void setIsPlaying(boolean isPlaying);

  /**
   * Returns the last value stored by setIsPlaying, or false until it has been set.
   */
  public boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setShowControl(boolean showControl);

  public boolean getShowControl() {
    return mShowControl;
  }

  public abstract void setShowSelectTime(boolean showSelectTime);

  public boolean getShowSelectTime() {
    return mShowSelectTime;
  }

  public abstract void setIsCompletion(boolean isCompletion);

  public boolean getIsCompletion() {
    return mIsCompletion;
  }

  /**
   * Uses the default binding component and should be preferred over the deprecated four-argument
   * overload.
   */
  @NonNull
  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate and bind paths use this same layout id, so changing it in one place alone would
    // tie that path to a different layout.
    return ViewDataBinding.<XlinkIpcActivityHistoryPlaybackVideoEventsBinding>inflateInternal(inflater, 2131493700, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<XlinkIpcActivityHistoryPlaybackVideoEventsBinding>inflateInternal(inflater, 2131493700, null, false, component);
  }

  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from this layout.
    return (XlinkIpcActivityHistoryPlaybackVideoEventsBinding)bind(component, view, 2131493700);
  }
}
