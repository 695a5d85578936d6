/*
 * Wires CustomerInterviewHomeActivity's view fields and click handling. bind looks up each
 * required view by id through the Finder and casts it into the matching field on the target. For
 * tvCount, tvUninterview, ivRight, llShadow and one further view that has no field, it attaches a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Each of those clickable views
 * is kept in the InnerUnbinder that bind returns. Calling unbind on it removes those listeners and
 * nulls the target's fields. A second call throws IllegalStateException, because the target
 * reference is cleared after the first.
 */
package com.bravelin.client.ui.customerinterview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selletor.view.lib.view.flowlayout.TagFlowLayout;
import com.bravelin.client.ui.invite.view.CircleProgress;
import com.uit.pullrefresh.XListView;

public class CustomerInterviewHomeActivity$$ViewBinder<T extends CustomerInterviewHomeActivity> implements ViewBinder<T> {
  /**
   * The description strings are what the Finder reports when a required view is absent or has the
   * wrong type, so a layout lacking any of these ids fails during binding rather than later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131298367, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = finder.castView(view, 2131298367, "field 'tvCount'");
    unbinder.tvCountView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131296589, "field 'cpRate'");
    target.cpRate = finder.castView(view, 2131296589, "field 'cpRate'");
    view = finder.findRequiredView(source, 2131298570, "field 'tvInterviewed'");
    target.tvInterviewed = finder.castView(view, 2131298570, "field 'tvInterviewed'");
    view = finder.findRequiredView(source, 2131298205, "field 'tvAllCustomer'");
    target.tvAllCustomer = finder.castView(view, 2131298205, "field 'tvAllCustomer'");
    view = finder.findRequiredView(source, 2131299190, "field 'tvUninterview' and method 'onViewClicked'");
    target.tvUninterview = finder.castView(view, 2131299190, "field 'tvUninterview'");
    unbinder.tvUninterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131297131, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, 2131297131, "field 'ivRight'");
    unbinder.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131297387, "field 'lv_interview'");
    target.lv_interview = finder.castView(view, 2131297387, "field 'lv_interview'");
    view = finder.findRequiredView(source, 2131297331, "field 'llShadow' and method 'onViewClicked'");
    target.llShadow = finder.castView(view, 2131297331, "field 'llShadow'");
    unbinder.llShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, 2131298105, "field 'tlProject'");
    target.tlProject = finder.castView(view, 2131298105, "field 'tlProject'");
    view = finder.findRequiredView(source, 2131298104, "field 'tlGrid'");
    target.tlGrid = finder.castView(view, 2131298104, "field 'tlGrid'");
    // This view gets only a click listener and no field on the target; its View is kept in
    // filterView so unbind can detach the listener later.
    view = finder.findRequiredView(source, 2131299085, "method 'onViewClicked'");
    unbinder.filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * @return Unbinder of the bound view.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected, so a subclass of this binder can return its own InnerUnbinder subclass with extra
    // cleanup.
    return new InnerUnbinder<>(target);
  }

  /**
   * Stores only the views that received listeners, because those listeners must be removed
   * explicitly; views bound to fields alone are released just by nulling the target's fields.
   */
  protected static class InnerUnbinder<T extends CustomerInterviewHomeActivity> implements Unbinder {
    private T target;

    View tvCountView;

    View tvUninterviewView;

    View ivRightView;

    View llShadowView;

    View filterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind; target is nulled right after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored view has its listener removed before its field is nulled. filterView has no
     * field, so only its listener is cleared. All five stored views must have been set by bind, or
     * these calls would hit null.
     */
    protected void unbind(final T target) {
      tvCountView.setOnClickListener(null);
      target.tvCount = null;
      target.cpRate = null;
      target.tvInterviewed = null;
      target.tvAllCustomer = null;
      tvUninterviewView.setOnClickListener(null);
      target.tvUninterview = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.lv_interview = null;
      llShadowView.setOnClickListener(null);
      target.llShadow = null;
      target.tlProject = null;
      target.tlGrid = null;
      filterView.setOnClickListener(null);
    }
  }
}
