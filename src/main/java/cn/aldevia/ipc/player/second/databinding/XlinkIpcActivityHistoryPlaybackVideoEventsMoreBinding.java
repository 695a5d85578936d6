/*
 * Base binding for the "more events" screen. It holds four non-null view references (back button,
 * title bar, event list, title text) and static inflate and bind entry points that all use one
 * layout id, with the short forms supplying DataBindingUtil's default component. It declares no
 * bound state, so it has no setters.
 */
package cn.aldevia.ipc.player.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields are final and stay fixed for the life of the binding once the subclass constructor passes
 * them in.
 */
public abstract class XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are passed by position, so the subclass must keep this same order.
   */
  protected XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivBack, FrameLayout llTitle,
      RecyclerView rvEvent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.rvEvent = rvEvent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for adding the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding>inflateInternal(inflater, 2131493701, null, false, component);
  }

  @NonNull
  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding>inflateInternal(inflater, 2131493701, root, attachToRoot, component);
  }

  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view; the cast assumes it was inflated from this layout, and the id must
    // match the one used by inflate.
    return (XlinkIpcActivityHistoryPlaybackVideoEventsMoreBinding)bind(component, view, 2131493701);
  }
}
