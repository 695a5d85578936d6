/*
 * Butter Knife binder for ChooseContactActivity. bind finds one required view by id in the source,
 * casts it to FrameLayout and stores it in flContent. It then returns an unbinder that holds the
 * activity; unbind nulls that field and drops the reference.
 */
package com.bravelin.client.ui.complain;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseContactActivity$$ViewBinder<T extends com.bravelin.client.ui.complain.ChooseContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, 2131296781, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, 2131296781, "field 'flContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bravelin.client.ui.complain.ChooseContactActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flContent = null;
    }
  }
}
