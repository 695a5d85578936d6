/*
 * Declares the binding for the single-camera history playback layout. It exposes sixteen views,
 * among them a player surface, play/pause and speed buttons, a seek bar, time-selection texts and
 * a query button. It also exposes three bindable values: speed, isPlaying and showControl. Getters
 * read the protected fields directly, while setters are abstract so the subclass can mark dirty
 * bits and request a rebind. The static inflate and bind factories share one layout constant and
 * default to DataBindingUtil's component.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevia.ipc.player.IPCPlayerSurface;

public abstract class XlinkIpcSingleFragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuery;

  @NonNull
  public final ConstraintLayout clControl;

  @NonNull
  public final ConstraintLayout clSelectTimeLayout;

  /**
   * Typed as LinearLayout; the subclass applies showControl to this view.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView ivLandscape;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivSpeedDown;

  @NonNull
  public final ImageView ivSpeedUp;

  /**
   * The player surface comes from the com.aldevia.ipc.player library rather than this package.
   */
  @NonNull
  public final IPCPlayerSurface layoutVideo;

  /**
   * The subclass maps this SeekBar through an id taken from the ConstraintLayout library's R
   * class.
   */
  @NonNull
  public final SeekBar progressHorizontal;

  @NonNull
  public final Space spaceSelectLayout;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSelectTimeEnd;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTimeLable;

  /**
   * The three bindable values are read by the subclass in executeBindings. Until a setter runs
   * they hold Java defaults: 0.0f, false and false.
   */
  @Bindable
  protected float mSpeed;

  @Bindable
  protected boolean mIsPlaying;

  @Bindable
  protected boolean mShowControl;

  /**
   * The parameter order must match the sixteen casts in the subclass constructor, because each
   * argument is stored by position.
   */
  protected XlinkIpcSingleFragmentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnQuery, ConstraintLayout clControl,
      ConstraintLayout clSelectTimeLayout, LinearLayout constraintLayout, ImageView ivLandscape,
      ImageView ivPlayPause, ImageView ivSpeedDown, ImageView ivSpeedUp,
      IPCPlayerSurface layoutVideo, SeekBar progressHorizontal, Space spaceSelectLayout,
      TextView tvProgress, TextView tvSelectTime, TextView tvSelectTimeEnd, TextView tvSpeed,
      TextView tvTimeLable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.clControl = clControl;
    this.clSelectTimeLayout = clSelectTimeLayout;
    this.constraintLayout = constraintLayout;
    this.ivLandscape = ivLandscape;
    this.ivPlayPause = ivPlayPause;
    this.ivSpeedDown = ivSpeedDown;
    this.ivSpeedUp = ivSpeedUp;
    this.layoutVideo = layoutVideo;
    this.progressHorizontal = progressHorizontal;
    this.spaceSelectLayout = spaceSelectLayout;
    this.tvProgress = tvProgress;
    this.tvSelectTime = tvSelectTime;
    this.tvSelectTimeEnd = tvSelectTimeEnd;
    this.tvSpeed = tvSpeed;
    this.tvTimeLable = tvTimeLable;
  }

  /**
   * Abstract because the subclass pairs each write with its own dirty bit and a rebind request.
   */
  public abstract void setSpeed(float speed);

  public float getSpeed() {
    return mSpeed;
  }

  public abstract void setIsPlaying(boolean isPlaying);

  public boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setShowControl(boolean showControl);

  public boolean getShowControl() {
    return mShowControl;
  }

  @NonNull
  public static XlinkIpcSingleFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcSingleFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path uses this same layout constant, so they must change together.
    return ViewDataBinding.<XlinkIpcSingleFragmentHistoryBinding>inflateInternal(inflater, 2131493737, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcSingleFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcSingleFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<XlinkIpcSingleFragmentHistoryBinding>inflateInternal(inflater, 2131493737, null, false, component);
  }

  public static XlinkIpcSingleFragmentHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcSingleFragmentHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (XlinkIpcSingleFragmentHistoryBinding)bind(component, view, 2131493737);
  }
}
