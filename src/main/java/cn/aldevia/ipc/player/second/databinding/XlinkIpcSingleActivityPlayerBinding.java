/*
 * Declares the binding for the single-camera player activity layout. It exposes five views,
 * including a TabLayout and an IpcViewPager, and five bindable values: isHistory,
 * ptzControlEnabled, speed, isPlaying and showControl. Each value has a getter here that reads the
 * protected field directly. Its setter is abstract, so the subclass decides whether a change marks
 * the binding dirty. The static inflate and bind factories all use one layout constant and default
 * to DataBindingUtil's component.
 */
package cn.aldevia.ipc.player.second.databinding;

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

import cn.aldevia.ipc.player.second.widgets.IpcViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class XlinkIpcSingleActivityPlayerBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, in the order the subclass passes
   * them from its bindings array.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final IpcViewPager vpContent;

  /**
   * The bindable values are protected so subclass setters can write them; until a setter runs they
   * keep Java defaults, false or 0.0f.
   */
  @Bindable
  protected boolean mIsHistory;

  @Bindable
  protected boolean mPtzControlEnabled;

  /**
   * Holds whatever float the setter receives; no range is enforced here.
   */
  @Bindable
  protected float mSpeed;

  @Bindable
  protected boolean mIsPlaying;

  @Bindable
  protected boolean mShowControl;

  /**
   * The parameter order must match the casts in the subclass constructor, or a view would be
   * stored under the wrong field.
   */
  protected XlinkIpcSingleActivityPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivClose, TabLayout tabLayout,
      TextView tvTitle, IpcViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  /**
   * Abstract so the subclass controls what a write does beyond storing the value.
   */
  public abstract void setIsHistory(boolean isHistory);

  public boolean getIsHistory() {
    return mIsHistory;
  }

  public abstract void setPtzControlEnabled(boolean ptzControlEnabled);

  public boolean getPtzControlEnabled() {
    return mPtzControlEnabled;
  }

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
  public static XlinkIpcSingleActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcSingleActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout constant appears in the other inflate overload and in bind; all three must
    // agree.
    return ViewDataBinding.<XlinkIpcSingleActivityPlayerBinding>inflateInternal(inflater, 2131493736, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcSingleActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcSingleActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcSingleActivityPlayerBinding>inflateInternal(inflater, 2131493736, null, false, component);
  }

  public static XlinkIpcSingleActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcSingleActivityPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the factory creates the subclass registered for this layout constant.
    return (XlinkIpcSingleActivityPlayerBinding)bind(component, view, 2131493736);
  }
}
