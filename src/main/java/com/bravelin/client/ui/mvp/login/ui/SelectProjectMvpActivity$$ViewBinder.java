/*
 * Binds the project selection screen's views into the activity's fields and wires the search bar
 * click. bind fills the fields and returns an InnerUnbinder, whose unbind clears them again. Only
 * the search bar view is kept by the unbinder, because it is the only view given a listener that
 * must later be removed. unbind may run only once for each bind.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.view.CommonClearEditText;

public class SelectProjectMvpActivity$$ViewBinder<T extends com.bravelin.client.ui.mvp.login.ui.SelectProjectMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description if the layout lacks the view, so a layout
    // change must keep it.
    view = (View) finder.findRequiredView(source, 2131297326, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = (LinearLayout) finder.castView(view, 2131297326, "field 'llSearch'");
    // Kept so that unbind can detach the click listener set just below.
    unbinder.llSearchView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced click goes straight to the activity's no-argument onViewClicked(); the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // The remaining views have no listeners, so only their fields are set and the unbinder does
    // not remember them.
    target.rvProject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297896, "field 'rvProject'"), 2131297896, "field 'rvProject'");
    target.rvSearch = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297909, "field 'rvSearch'"), 2131297909, "field 'rvSearch'");
    target.etSearch = (CommonClearEditText) finder.castView((View) finder.findRequiredView(source, 2131296749, "field 'etSearch'"), 2131296749, "field 'etSearch'");
    target.tvNebour = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298705, "field 'tvNebour'"), 2131298705, "field 'tvNebour'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.bravelin.client.ui.mvp.login.ui.SelectProjectMvpActivity> implements Unbinder {
    private T target;

    View llSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the listener first, then nulls every field that bind set, so the activity holds no
     * views after unbinding.
     */
    protected void unbind(T target) {
      ((View) llSearchView).setOnClickListener(null);
      target.llSearch = null;
      target.rvProject = null;
      target.rvSearch = null;
      target.etSearch = null;
      target.tvNebour = null;
    }
  }
}
