/*
 * Binds HousekeeperListActivity's RecyclerView field and attaches a debouncing click listener to
 * the housekeeperRl view that calls the activity's housekeeperRl method. That view is bound only
 * for its click and has no field, so the unbinder keeps the reference itself. unbind clears the
 * field and the listener, and it throws if called twice.
 */
package com.bravelin.client.ui.housekeeper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class HousekeeperListActivity$$ViewBinder<T extends HousekeeperListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.housekeeperRy = finder.castView(finder.findRequiredView(source, R.id.housekeeperRy, "field 'housekeeperRy'"), R.id.housekeeperRy, "field 'housekeeperRy'");
    View view;
    // The description names only a method because no field receives this view. An absent id still
    // throws.
    view = finder.findRequiredView(source, R.id.housekeeperRl, "method 'housekeeperRl'");
    unbinder.housekeeperRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.housekeeperRl();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HousekeeperListActivity> implements Unbinder {
    private T target;

    View housekeeperRlView;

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
      target.housekeeperRy = null;

      housekeeperRlView.setOnClickListener(null);
    }
  }
}
