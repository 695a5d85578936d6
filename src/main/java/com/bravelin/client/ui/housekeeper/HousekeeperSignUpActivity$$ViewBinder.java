/*
 * Binds HousekeeperSignUpActivity's RecyclerView and its empty-state view to fields. Neither view
 * has a click handler, so the unbinder only nulls the two fields, and a second unbind throws.
 */
package com.bravelin.client.ui.housekeeper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class HousekeeperSignUpActivity$$ViewBinder<T extends HousekeeperSignUpActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws if either id is absent from source, and its message names the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.signUpRy = finder.castView(finder.findRequiredView(source, R.id.signUpRy, "field 'signUpRy'"), R.id.signUpRy, "field 'signUpRy'");
    // No castView here, because the field is declared as a plain View.
    target.empty_view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HousekeeperSignUpActivity> implements Unbinder {
    private T target;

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

    protected void unbind(T target) {
      target.signUpRy = null;
      target.empty_view = null;
    }
  }
}
