/*
 * Binds the organization screen's description text and list view onto the activity's fields.
 * Neither view gets a click listener, so the unbinder only nulls the two fields, and a second
 * unbind throws.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class SelectOrganizationMvpActivity$$ViewBinder<T extends SelectOrganizationMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the field name in its message if the layout has no view with
    // this id.
    target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
    target.rvOrganization = finder.castView(finder.findRequiredView(source, R.id.rv_organization, "field 'rvOrganization'"), R.id.rv_organization, "field 'rvOrganization'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectOrganizationMvpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvDesc = null;
      target.rvOrganization = null;
    }
  }
}
