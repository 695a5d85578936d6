/*
 * Butter Knife binder for ComplainFragment. bind looks up twenty-one required views by id in the
 * inflated layout, casts each to its declared widget type and writes it into the matching fragment
 * field. It then returns an unbinder that holds the fragment. The fragment keeps that unbinder and
 * calls unbind when its view is destroyed, which sets the same fields back to null. Binding has to
 * finish before any of these fields is read.
 */
package com.bravelin.client.ui.complain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is ComplainFragment or a subclass; the fields assigned below are package-private, so the
 * binder lives in the same package.
 */
public class ComplainFragment$$ViewBinder<T extends com.bravelin.client.ui.complain.ComplainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made from the target before any lookup and is returned unchanged once every
    // field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and fails with an exception naming the field when it is
    // absent; castView then checks the view against the field type, so a view of another class
    // under this id also fails here.
    view = finder.findRequiredView(source, 2131297875, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, 2131297875, "field 'rvList'");
    view = finder.findRequiredView(source, 2131298452, "field 'tvEmptyRefresh'");
    target.tvEmptyRefresh = (TextView) finder.castView(view, 2131298452, "field 'tvEmptyRefresh'");
    view = finder.findRequiredView(source, 2131298451, "field 'tvEmptyContent'");
    target.tvEmptyContent = (TextView) finder.castView(view, 2131298451, "field 'tvEmptyContent'");
    view = finder.findRequiredView(source, 2131296955, "field 'emptyView'");
    target.emptyView = (RelativeLayout) finder.castView(view, 2131296955, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131297651, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, 2131297651, "field 'refreshLayout'");
    // The tab header texts and arrows, the filter panel and its two action texts follow; the
    // fragment attaches click listeners to them right after binding.
    view = finder.findRequiredView(source, 2131299088, "field 'tv_tab_left'");
    target.tv_tab_left = (TextView) finder.castView(view, 2131299088, "field 'tv_tab_left'");
    view = finder.findRequiredView(source, 2131299089, "field 'tv_tab_right'");
    target.tv_tab_right = (TextView) finder.castView(view, 2131299089, "field 'tv_tab_right'");
    view = finder.findRequiredView(source, 2131297150, "field 'iv_tab_right'");
    target.iv_tab_right = (ImageView) finder.castView(view, 2131297150, "field 'iv_tab_right'");
    view = finder.findRequiredView(source, 2131297149, "field 'iv_tab_left'");
    target.iv_tab_left = (ImageView) finder.castView(view, 2131297149, "field 'iv_tab_left'");
    view = finder.findRequiredView(source, 2131297436, "field 'ly_common_layout'");
    target.ly_common_layout = (LinearLayout) finder.castView(view, 2131297436, "field 'ly_common_layout'");
    view = finder.findRequiredView(source, 2131299085, "field 'tv_sure'");
    target.tv_sure = (TextView) finder.castView(view, 2131299085, "field 'tv_sure'");
    view = finder.findRequiredView(source, 2131298933, "field 'tv_reset'");
    target.tv_reset = (TextView) finder.castView(view, 2131298933, "field 'tv_reset'");
    // The four level options and five status options are all bound as TextView, since the fragment
    // only changes their background and text color.
    view = finder.findRequiredView(source, 2131297628, "field 'rb_service_one'");
    target.rb_service_one = (TextView) finder.castView(view, 2131297628, "field 'rb_service_one'");
    view = finder.findRequiredView(source, 2131297635, "field 'rb_service_tow'");
    target.rb_service_tow = (TextView) finder.castView(view, 2131297635, "field 'rb_service_tow'");
    view = finder.findRequiredView(source, 2131297634, "field 'rb_service_there'");
    target.rb_service_there = (TextView) finder.castView(view, 2131297634, "field 'rb_service_there'");
    view = finder.findRequiredView(source, 2131297627, "field 'rb_service_four'");
    target.rb_service_four = (TextView) finder.castView(view, 2131297627, "field 'rb_service_four'");
    // The status option ids are not in the same order as the field names, so each id has to match
    // its own field exactly.
    view = finder.findRequiredView(source, 2131297631, "field 'rb_service_status_one'");
    target.rb_service_status_one = (TextView) finder.castView(view, 2131297631, "field 'rb_service_status_one'");
    view = finder.findRequiredView(source, 2131297633, "field 'rb_service_status_tow'");
    target.rb_service_status_tow = (TextView) finder.castView(view, 2131297633, "field 'rb_service_status_tow'");
    view = finder.findRequiredView(source, 2131297632, "field 'rb_service_status_there'");
    target.rb_service_status_there = (TextView) finder.castView(view, 2131297632, "field 'rb_service_status_there'");
    view = finder.findRequiredView(source, 2131297630, "field 'rb_service_status_four'");
    target.rb_service_status_four = (TextView) finder.castView(view, 2131297630, "field 'rb_service_status_four'");
    view = finder.findRequiredView(source, 2131297629, "field 'rb_service_status_five'");
    target.rb_service_status_five = (TextView) finder.castView(view, 2131297629, "field 'rb_service_status_five'");
    // Every field is assigned by this point, so the caller may use them all.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind; once cleared, it can't be used again.
   */
  protected static class InnerUnbinder<T extends com.bravelin.client.ui.complain.ComplainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws rather than touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped after the fields are nulled, so the unbinder no longer keeps the
      // fragment reachable.
      target = null;
    }

    /**
     * Nulls the same twenty-one fields that bind set; an override that skips super leaves these
     * fields set.
     */
    protected void unbind(T target) {
      target.rvList = null;
      target.tvEmptyRefresh = null;
      target.tvEmptyContent = null;
      target.emptyView = null;
      target.refreshLayout = null;
      target.tv_tab_left = null;
      target.tv_tab_right = null;
      target.iv_tab_right = null;
      target.iv_tab_left = null;
      target.ly_common_layout = null;
      target.tv_sure = null;
      target.tv_reset = null;
      target.rb_service_one = null;
      target.rb_service_tow = null;
      target.rb_service_there = null;
      target.rb_service_four = null;
      target.rb_service_status_one = null;
      target.rb_service_status_tow = null;
      target.rb_service_status_there = null;
      target.rb_service_status_four = null;
      target.rb_service_status_five = null;
    }
  }
}
