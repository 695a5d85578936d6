/*
 * Binds the views of DisposeActivity's layout into its fields, routes seven of them to the
 * activity's single click handler, and undoes that binding on request. bind looks up each required
 * view by resource id from the source and casts it to the field's type where needed. It stores
 * each view in the activity, and for clickable views also keeps a copy on the unbinder and
 * attaches a debouncing listener that forwards to onViewClicked. The returned InnerUnbinder holds
 * the target until unbind is called once, which detaches those listeners and nulls every bound
 * field.
 */
package com.bravelin.client.ui.complain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

/**
 * Typed on T extends DisposeActivity, so it binds any subclass instance. It writes the activity's
 * package-private fields directly, which works because both classes share a package.
 */
public class DisposeActivity$$ViewBinder<T extends DisposeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound,
    // giving unbind its own references to those views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source. The
    // same view is then cast, stored in the field and kept on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst' and method 'onViewClicked'");
    target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
    unbinder.tvFirstView = view;
    // The debouncing listener suppresses further clicks until the main thread re-enables it, so a
    // rapid double tap calls onViewClicked once. Each listener passes the clicked view, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only stored, and plain View fields need no cast.
    target.vLineFirst = finder.findRequiredView(source, R.id.v_line_first, "field 'vLineFirst'");
    target.vLineSecond = finder.findRequiredView(source, R.id.v_line_second, "field 'vLineSecond'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond' and method 'onViewClicked'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    unbinder.tvSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_first, "field 'tvTipFirst' and method 'onViewClicked'");
    target.tvTipFirst = finder.castView(view, R.id.tv_tip_first, "field 'tvTipFirst'");
    unbinder.tvTipFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed fields go through castView, which reports a mismatch between the layout view's class
    // and the field's declared type using the given description.
    target.rvFirst = finder.castView(finder.findRequiredView(source, R.id.rv_first, "field 'rvFirst'"), R.id.rv_first, "field 'rvFirst'");
    target.rvSecond = finder.castView(finder.findRequiredView(source, R.id.rv_second, "field 'rvSecond'"), R.id.rv_second, "field 'rvSecond'");
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    unbinder.tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    unbinder.tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_summarize, "field 'tvSummarize' and method 'onViewClicked'");
    target.tvSummarize = finder.castView(view, R.id.tv_summarize, "field 'tvSummarize'");
    unbinder.tvSummarizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vDivider = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.llRootlayout = finder.castView(finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'"), R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    target.llDouble = finder.castView(finder.findRequiredView(source, R.id.ll_double, "field 'llDouble'"), R.id.ll_double, "field 'llDouble'");
    // The returned unbinder is the only handle for releasing these bindings, and it keeps the
    // target referenced until unbind runs.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target plus one reference for each view that received a click listener in bind.
   */
  protected static class InnerUnbinder<T extends DisposeActivity> implements Unbinder {
    private T target;

    View tvFirstView;

    View tvSecondView;

    View tvTipFirstView;

    View tvFinishView;

    View tvNextView;

    View tvAddView;

    View tvSummarizeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The hook runs before target is nulled, so it receives the live activity. If it throws,
      // target stays set.
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind in the same order: each clickable view loses its listener before its field is
     * nulled, and every field set in bind is set to null here.
     */
    protected void unbind(T target) {
      tvFirstView.setOnClickListener(null);
      target.tvFirst = null;
      target.vLineFirst = null;
      target.vLineSecond = null;
      tvSecondView.setOnClickListener(null);
      target.tvSecond = null;
      tvTipFirstView.setOnClickListener(null);
      target.tvTipFirst = null;
      target.rvFirst = null;
      target.rvSecond = null;
      target.ivBack = null;
      target.btnBack = null;
      target.tvTitle = null;
      target.btnRight = null;
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
      tvNextView.setOnClickListener(null);
      target.tvNext = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      tvSummarizeView.setOnClickListener(null);
      target.tvSummarize = null;
      target.vDivider = null;
      target.llRootlayout = null;
      target.llBottom = null;
      target.llDouble = null;
    }
  }
}
