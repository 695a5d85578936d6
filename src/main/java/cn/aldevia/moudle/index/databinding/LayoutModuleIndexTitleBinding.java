/*
 * Declares the data binding class for the layout_module_index_title layout. It exposes the back
 * ImageView and the divider view, and it holds two bindable values: a title, and whether the back
 * icon is gone. The setters are abstract and are filled in by LayoutModuleIndexTitleBindingImpl,
 * which stores each value and schedules a rebind. The static inflate and bind overloads all end in
 * ViewDataBinding calls on the same layout id.
 */
package cn.aldevia.moudle.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.moudle.index.R;

public abstract class LayoutModuleIndexTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View titleBarDivider;

  /**
   * Read back by getIsBackGone; it is false until a setter runs, and false shows the back icon.
   */
  @Bindable
  protected boolean mIsBackGone;

  @Bindable
  protected String mTitle;

  protected LayoutModuleIndexTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, View titleBarDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.titleBarDivider = titleBarDivider;
  }

  public abstract void setIsBackGone(boolean isBackGone);

  public boolean getIsBackGone() {
    return mIsBackGone;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutModuleIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutModuleIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutModuleIndexTitleBinding>inflateInternal(inflater, R.layout.layout_module_index_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutModuleIndexTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutModuleIndexTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view is not attached and its layout_
    // attributes are not resolved against any parent.
    return ViewDataBinding.<LayoutModuleIndexTitleBinding>inflateInternal(inflater, R.layout.layout_module_index_title, null, false, component);
  }

  public static LayoutModuleIndexTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutModuleIndexTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view hierarchy of this layout instead of inflating a new one.
    return (LayoutModuleIndexTitleBinding)bind(component, view, R.layout.layout_module_index_title);
  }
}
