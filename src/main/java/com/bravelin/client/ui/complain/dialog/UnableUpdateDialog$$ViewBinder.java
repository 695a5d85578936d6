/*
 * Binds UnableUpdateDialog, which has no bound fields. It only finds the confirm and cancel views,
 * attaches a debouncing listener to each that calls the target's onViewClicked, and returns an
 * unbinder holding both views.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class UnableUpdateDialog$$ViewBinder<T extends UnableUpdateDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time if either view is missing from the layout, rather than
    // on the first click.
    view = finder.findRequiredView(source, R.id.view_confirm, "method 'onViewClicked'");
    viewBinding.viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_cancel, "method 'onViewClicked'");
    viewBinding.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UnableUpdateDialog> implements Unbinder {
    private T target;

    View viewConfirm;

    View viewCancel;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * With no bound fields to clear, unbinding only removes the two click listeners; the outer
     * unbind then drops the target reference.
     */
    protected void unbind(T target) {
      viewConfirm.setOnClickListener(null);
      viewCancel.setOnClickListener(null);
    }
  }
}
