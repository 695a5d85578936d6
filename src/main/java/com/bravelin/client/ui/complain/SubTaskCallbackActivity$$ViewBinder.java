/*
 * Binds SubTaskCallbackActivity's six view fields to its layout and sends clicks on the finish
 * view to the activity's no-argument onViewClicked. The finish view is also kept on the
 * InnerUnbinder. Its unbind clears all six fields and that view's listener, then refuses to run a
 * second time.
 */
package com.bravelin.client.ui.complain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

/**
 * Typed on SubTaskCallbackActivity or any subclass, so a subclass shares this wiring.
 */
public class SubTaskCallbackActivity$$ViewBinder<T extends SubTaskCallbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_second, "field 'rvSecond'");
    target.rvSecond = finder.castView(view, R.id.rv_second, "field 'rvSecond'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method because this one view is bound to a
    // field and also given a listener.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onViewClicked'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    unbinder.viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed because finish is the only clickable view this binder wires.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, R.id.ll_rootlayout, "field 'llRootlayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SubTaskCallbackActivity> implements Unbinder {
    private T target;

    View viewFinish;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvSecond = null;
      target.tvTitle = null;
      // The listener is removed through the unbinder's own reference to the view, so clearing
      // tv_finish on the next line does not affect it.
      viewFinish.setOnClickListener(null);
      target.tv_finish = null;
      target.btnBack = null;
      target.ivBack = null;
      target.llRootlayout = null;
    }
  }
}
