/*
 * Declares the data binding class for the module_index_activity layout. It exposes the included
 * title bar as its own LayoutModuleIndexTitleBinding, along with the list and its pull-to-refresh
 * container. It has no variables of its own; ModuleIndexActivityBindingImpl supplies the views,
 * and the static inflate and bind overloads all resolve against the same layout id with the
 * default or given component.
 */
package cn.aldevia.moudle.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.aldevia.moudle.index.R;

public abstract class ModuleIndexActivityBinding extends ViewDataBinding {
  /**
   * Title bar values such as the title text and the back icon visibility are set through this
   * nested binding.
   */
  @NonNull
  public final LayoutModuleIndexTitleBinding lyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected ModuleIndexActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutModuleIndexTitleBinding lyTitle, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lyTitle = lyTitle;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ModuleIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModuleIndexActivityBinding>inflateInternal(inflater, R.layout.module_index_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleIndexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModuleIndexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller decides where the returned root goes.
    return ViewDataBinding.<ModuleIndexActivityBinding>inflateInternal(inflater, R.layout.module_index_activity, null, false, component);
  }

  public static ModuleIndexActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModuleIndexActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout rather than creating one.
    return (ModuleIndexActivityBinding)bind(component, view, R.layout.module_index_activity);
  }
}
