/*
 * Declares the data binding class for the xlink_moduleitem_index cell, exposing its icon ImageView
 * and name TextView with no bindable variables. IndexItemAdapter inflates it through
 * DataBindingUtil and later recovers it from the item view. The static inflate and bind overloads
 * all resolve against the same layout id.
 */
package cn.aldevia.moudle.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.aldevia.moudle.index.R;

public abstract class XlinkModuleitemIndexBinding extends ViewDataBinding {
  /**
   * IndexItemAdapter loads each item's icon into this view with Glide and tints it with the theme
   * colour.
   */
  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds the item name, which IndexItemAdapter sets on each bind.
   */
  @NonNull
  public final TextView tvIcon;

  protected XlinkModuleitemIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvIcon = tvIcon;
  }

  @NonNull
  public static XlinkModuleitemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkModuleitemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlinkModuleitemIndexBinding>inflateInternal(inflater, R.layout.xlink_moduleitem_index, root, attachToRoot, component);
  }

  @NonNull
  public static XlinkModuleitemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlinkModuleitemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the cell is not attached; the adapter instead
    // uses the three-argument form with the list as parent.
    return ViewDataBinding.<XlinkModuleitemIndexBinding>inflateInternal(inflater, R.layout.xlink_moduleitem_index, null, false, component);
  }

  public static XlinkModuleitemIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlinkModuleitemIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (XlinkModuleitemIndexBinding)bind(component, view, R.layout.xlink_moduleitem_index);
  }
}
