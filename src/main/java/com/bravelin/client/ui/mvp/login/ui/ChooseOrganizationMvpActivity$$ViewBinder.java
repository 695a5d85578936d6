/*
 * Binds the activity's two text views and two clickable rows, and sends clicks on both rows to
 * onViewClicked through debouncing listeners. bind fills the target's fields and keeps each
 * clickable row view in an InnerUnbinder. That unbinder later removes the listeners and nulls the
 * fields. It can be used once only, because a second unbind throws.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChooseOrganizationMvpActivity$$ViewBinder<T extends ChooseOrganizationMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvProject = finder.castView(finder.findRequiredView(source, 2131298859, "field 'tvProject'"), 2131298859, "field 'tvProject'");
    // The row view is looked up once, then stored both in the target field and on the unbinder, so
    // its listener can still be cleared after the target field is nulled.
    view = finder.findRequiredView(source, 2131297316, "field 'llProject' and method 'onViewClicked'");
    target.llProject = finder.castView(view, 2131297316, "field 'llProject'");
    unbinder.llProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrganization = finder.castView(finder.findRequiredView(source, 2131298793, "field 'tvOrganization'"), 2131298793, "field 'tvOrganization'");
    // Same steps as the project row. Both rows call the same onViewClicked, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, 2131297304, "field 'llOrganization' and method 'onViewClicked'");
    target.llOrganization = finder.castView(view, 2131297304, "field 'llOrganization'");
    unbinder.llOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the row views whose listeners must be removed. After the
   * first unbind the target is null, which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends ChooseOrganizationMvpActivity> implements Unbinder {
    private T target;

    View llProjectView;

    View llOrganizationView;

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
     * The listeners are removed through the unbinder's own view references, not through the
     * target's fields, so the order of clearing within this method does not matter.
     */
    protected void unbind(T target) {
      target.tvProject = null;
      llProjectView.setOnClickListener(null);
      target.llProject = null;
      target.tvOrganization = null;
      llOrganizationView.setOnClickListener(null);
      target.llOrganization = null;
    }
  }
}
