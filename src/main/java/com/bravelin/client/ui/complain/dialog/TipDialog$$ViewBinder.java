/*
 * Binds TipDialog by finding the content text view and storing it on the target. It then gives the
 * cancel view and the view with id 2131299085 a debouncing listener that calls the target's
 * onViewClicked. The unbinder keeps both click views so it can clear their listeners, nulls
 * tvContent, and throws on a second call.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class TipDialog$$ViewBinder<T extends TipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.view_cancel, "method 'onViewClicked'");
    viewBinding.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numeric id here must match the case in TipDialog.onViewClicked, which uses the same
    // literal.
    view = finder.findRequiredView(source, 2131299085, "method 'onViewClicked'");
    viewBinding.viewConfirm = view;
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

  protected static class InnerUnbinder<T extends TipDialog> implements Unbinder {
    private T target;

    View viewCancel;

    View viewConfirm;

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
     * Called from unbind() after its null check; it clears the target's view field first, then the
     * listeners.
     */
    protected void unbind(T target) {
      target.tvContent = null;

      viewCancel.setOnClickListener(null);
      viewConfirm.setOnClickListener(null);
    }
  }
}
