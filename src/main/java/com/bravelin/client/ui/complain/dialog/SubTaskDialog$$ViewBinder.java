/*
 * Binds SubTaskDialog by finding the description text and the select icon and storing them on the
 * target, then attaching a debouncing listener to each of three click views. All three listeners
 * call the target's onViewClicked. The unbinder keeps the three click views, clears the two
 * fields, removes the listeners, and refuses a second call.
 */
package com.bravelin.client.ui.complain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class SubTaskDialog$$ViewBinder<T extends SubTaskDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.view_cancel, "method 'onViewClicked'");
    viewBinding.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This click view is looked up by the numeric id 2131299085, the same value onViewClicked
    // switches on, so the two must stay in step or the click reaches no branch.
    view = finder.findRequiredView(source, 2131299085, "method 'onViewClicked'");
    viewBinding.viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping this view flips the target's isSelect flag and its icon, so it is debounced like the
    // others.
    view = finder.findRequiredView(source, R.id.view_select, "method 'onViewClicked'");
    viewBinding.viewSelect = view;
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

  protected static class InnerUnbinder<T extends SubTaskDialog> implements Unbinder {
    private T target;

    View viewCancel;

    View viewConfirm;

    View viewSelect;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // this.target is set to null only after unbind(target) returns, so a repeated call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvDesc = null;
      target.ivSelect = null;

      viewCancel.setOnClickListener(null);
      viewConfirm.setOnClickListener(null);
      viewSelect.setOnClickListener(null);
    }
  }
}
