/*
 * Binds HousekeeperDetailsActivity's layout views to its fields and wires its action button, then
 * returns an unbinder that undoes both. bind looks up each required view in source by id, casts it
 * to the field's type and assigns it. The button also gets a debouncing click listener that calls
 * the activity's detailsBtn method. The returned InnerUnbinder holds the target and the button
 * view; its unbind clears every field and the listener, and it can run only once.
 */
package com.bravelin.client.ui.housekeeper;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class HousekeeperDetailsActivity$$ViewBinder<T extends HousekeeperDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source; the quoted description only names
    // the field in that error message.
    target.detailsBg = finder.castView(finder.findRequiredView(source, R.id.detailsBg, "field 'detailsBg'"), R.id.detailsBg, "field 'detailsBg'");
    target.llRootlayout = finder.castView(finder.findRequiredView(source, R.id.llRootlayout, "field 'llRootlayout'"), R.id.llRootlayout, "field 'llRootlayout'");
    target.detailsTitle = finder.castView(finder.findRequiredView(source, R.id.detailsTitle, "field 'detailsTitle'"), R.id.detailsTitle, "field 'detailsTitle'");
    target.housekeeperDetailGrade = finder.castView(finder.findRequiredView(source, R.id.housekeeperDetailGrade, "field 'housekeeperDetailGrade'"), R.id.housekeeperDetailGrade, "field 'housekeeperDetailGrade'");
    target.housekeeperDetailCondition = finder.castView(finder.findRequiredView(source, R.id.housekeeperDetailCondition, "field 'housekeeperDetailCondition'"), R.id.housekeeperDetailCondition, "field 'housekeeperDetailCondition'");
    target.housekeeperDetailContent = finder.castView(finder.findRequiredView(source, R.id.housekeeperDetailContent, "field 'housekeeperDetailContent'"), R.id.housekeeperDetailContent, "field 'housekeeperDetailContent'");
    target.housekeeperDetailTimer = finder.castView(finder.findRequiredView(source, R.id.housekeeperDetailTimer, "field 'housekeeperDetailTimer'"), R.id.housekeeperDetailTimer, "field 'housekeeperDetailTimer'");
    View view;
    // The view is also stored on the unbinder, so unbind can remove its listener without going
    // through the activity field.
    view = finder.findRequiredView(source, R.id.detailsBtn, "field 'detailsBtn' and method 'detailsBtn'");
    target.detailsBtn = finder.castView(view, R.id.detailsBtn, "field 'detailsBtn'");
    unbinder.detailsBtnView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one too closely, so rapid
    // repeated taps don't each call detailsBtn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.detailsBtn();
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HousekeeperDetailsActivity> implements Unbinder {
    private T target;

    View detailsBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.detailsBg = null;
      target.llRootlayout = null;
      target.detailsTitle = null;
      target.housekeeperDetailGrade = null;
      target.housekeeperDetailCondition = null;
      target.housekeeperDetailContent = null;
      target.housekeeperDetailTimer = null;
      detailsBtnView.setOnClickListener(null);
      target.detailsBtn = null;
    }
  }
}
