/*
 * Abstract binding for the collected-video pop-up layout. It exposes the back button, right-hand
 * text, refresh layout, list, select-all check box, message and delete texts. It also holds two
 * bindable values, the list size and an edit flag. The subclass implements the setters, which mark
 * state dirty, while the getters return the last stored values. Static inflate and bind factories
 * resolve the xlink_ipc_pop_collect_video layout, and the overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class XlinkIpcPopCollectVideoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbAll;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCollect;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swlCollect;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * Defaults to 0 before setListSize is called; the subclass toggles a view on whether it equals
   * 0.
   */
  @Bindable
  protected int mListSize;

  /**
   * Defaults to false until setIsEdit is called.
   */
  @Bindable
  protected boolean mIsEdit;

  /**
   * The views arrive in a fixed parameter order that the subclass's casts must follow one for one.
   */
  protected XlinkIpcPopCollectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbAll,
      android.widget.ImageView ivBack,
      androidx.recyclerview.widget.RecyclerView rvCollect,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swlCollect,
      android.widget.TextView tvDelete,
      android.widget.TextView tvMessage,
      android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAll = cbAll;
    this.ivBack = ivBack;
    this.rvCollect = rvCollect;
    this.swlCollect = swlCollect;
    this.tvDelete = tvDelete;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
  }

  /**
   * Implemented by the subclass so that a new size also marks its dirty bit and schedules a
   * rebind.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  public abstract void setIsEdit(boolean isEdit);

  public boolean getIsEdit() {
    return mIsEdit;
  }

  @NonNull
  public static XlinkIpcPopCollectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPopCollectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated root without
    // adding it.
    return ViewDataBinding.<XlinkIpcPopCollectVideoBinding>inflateInternal(inflater, R.layout.xlink_ipc_pop_collect_video, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkIpcPopCollectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkIpcPopCollectVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<XlinkIpcPopCollectVideoBinding>inflateInternal(inflater, R.layout.xlink_ipc_pop_collect_video, null, false, component);
  }

  public static XlinkIpcPopCollectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkIpcPopCollectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkIpcPopCollectVideoBinding)bind(component, view, R.layout.xlink_ipc_pop_collect_video);
  }
}
