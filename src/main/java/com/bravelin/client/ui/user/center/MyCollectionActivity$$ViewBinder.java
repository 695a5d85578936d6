/*
 * Builds the view bindings for MyCollectionActivity. bind finds and casts the title, list, refresh
 * layout and empty-view fields. The returned InnerUnbinder nulls those fields once; a second
 * unbind throws.
 */
package com.bravelin.client.ui.user.center;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity$$ViewBinder<T extends com.bravelin.client.ui.user.center.MyCollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails at bind time with the quoted field name if the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_collection, "field 'lvCollection'");
    target.lvCollection = finder.castView(view, R.id.lv_collection, "field 'lvCollection'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.include_empty_view, "field 'include_empty_view'");
    // The empty view is assigned directly without castView, because the field is declared as a
    // plain View.
    target.include_empty_view = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bravelin.client.ui.user.center.MyCollectionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared, so repeated unbinding is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.lvCollection = null;
      target.refreshLayout = null;
      target.include_empty_view = null;
    }
  }
}
