/*
 * Binds the password screen's views into the activity and sends clicks on the visibility toggle
 * and the next button to onViewClicked(View), which tells them apart by id. The returned
 * InnerUnbinder keeps those two views so that unbind can remove their listeners before nulling the
 * fields.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SetPsdMvpActivity$$ViewBinder<T extends com.bravelin.client.ui.mvp.login.ui.SetPsdMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the layout lacks the view.
    view = (View) finder.findRequiredView(source, 2131297166, "field 'ivVisiable' and method 'onViewClicked'");
    target.ivVisiable = (ImageView) finder.castView(view, 2131297166, "field 'ivVisiable'");
    unbinder.ivVisiableView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view along, so one handler serves both buttons.
        target.onViewClicked(p0);
      }
    });
    target.etPsd = (EditText) finder.castView((View) finder.findRequiredView(source, 2131296743, "field 'etPsd'"), 2131296743, "field 'etPsd'");
    view = (View) finder.findRequiredView(source, 2131296441, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (TextView) finder.castView(view, 2131296441, "field 'btnNext'");
    unbinder.btnNextView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vPsd is used as a plain View, so it needs no castView step.
    target.vPsd = (View) finder.findRequiredView(source, 2131299306, "field 'vPsd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.bravelin.client.ui.mvp.login.ui.SetPsdMvpActivity> implements Unbinder {
    private T target;

    View ivVisiableView;

    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails here; the target is cleared only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed from the two kept views, then every field that bind set is nulled.
     */
    protected void unbind(T target) {
      ((View) ivVisiableView).setOnClickListener(null);
      target.ivVisiable = null;
      target.etPsd = null;
      ((View) btnNextView).setOnClickListener(null);
      target.btnNext = null;
      target.vPsd = null;
    }
  }
}
