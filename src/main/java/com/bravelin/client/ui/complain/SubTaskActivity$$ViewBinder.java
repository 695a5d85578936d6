/*
 * Binds SubTaskActivity's view fields to the views in its layout and sends clicks on the submit,
 * choose-contact and other views to the activity's onViewClicked. bind looks up each required view
 * by resource id through the Finder, casts it to the field's type and stores it on the target. It
 * also records the three clickable views on an InnerUnbinder. That unbinder is what later clears
 * the fields and detaches the listeners, and it can do so only once.
 */
package com.bravelin.client.ui.complain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

/**
 * Typed on SubTaskActivity or any subclass, so a subclass reuses the same field and click wiring.
 */
public class SubTaskActivity$$ViewBinder<T extends SubTaskActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound. A subclass can supply its own through createUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in source, so every id listed here has to
    // exist in the layout the activity inflates. The quoted description names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, R.id.ll_rootlayout, "field 'llRootlayout'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_handle, "field 'tvHandle'");
    target.tvHandle = finder.castView(view, R.id.tv_handle, "field 'tvHandle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imglist, "field 'imglist'");
    target.imglist = finder.castView(view, R.id.imglist, "field 'imglist'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // This one view both fills tvSubmit and receives a click listener, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    unbinder.viewSubmit = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which keeps
    // a quick double tap from triggering the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onViewClicked tells the three clickable views
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    // The choose-contact and other views have no field on the activity; they are only kept on the
    // unbinder so their listeners can be removed later.
    view = finder.findRequiredView(source, R.id.tv_choose_contact, "method 'onViewClicked'");
    unbinder.viewChooseContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    unbinder.viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return an InnerUnbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the views that received listeners. A non-null target means the bindings
   * are still in place.
   */
  protected static class InnerUnbinder<T extends SubTaskActivity> implements Unbinder {
    private T target;

    View viewSubmit;
    View viewChooseContact;
    View viewOther;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings as cleared and stops the unbinder from keeping the
      // activity reachable.
      target = null;
    }

    /**
     * Nulls every bound field and removes the three click listeners, so a click that arrives after
     * unbinding cannot reach the activity.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.btnBack = null;
      target.ivBack = null;
      target.llRootlayout = null;
      target.etDesc = null;
      target.tvStar = null;
      target.ivArrow = null;
      target.tvHandle = null;
      target.tvTime = null;
      target.tvContent = null;
      target.imglist = null;
      target.tvDate = null;
      target.tvSource = null;
      target.tvName = null;
      target.tvDesc = null;
      target.tvSubmit = null;
      viewSubmit.setOnClickListener(null);
      viewChooseContact.setOnClickListener(null);
      viewOther.setOnClickListener(null);
    }
  }
}
