/*
 * Wires the rank-list screen's views into RankListActivity fields and clears them again. bind
 * looks up each of ten views by numeric id in the source, casts it to the field's widget type and
 * assigns it, then returns an InnerUnbinder holding the activity. Calling unbind on that unbinder
 * nulls the same ten fields. The activity must not touch those fields before bind has run.
 */
package com.bravelin.client.ui.housekeeperboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RankListActivity$$ViewBinder<T extends RankListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what its error message reports; castView then checks that the view has the field's
    // widget type.
    target.btnBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131296423, "field 'btnBack'"), 2131296423, "field 'btnBack'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, 2131299124, "field 'tvTime'"), 2131299124, "field 'tvTime'");
    target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131297055, "field 'ivIcon'"), 2131297055, "field 'ivIcon'");
    target.tvNameScore = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298699, "field 'tvNameScore'"), 2131298699, "field 'tvNameScore'");
    target.tvRank = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298876, "field 'tvRank'"), 2131298876, "field 'tvRank'");
    target.rvRank = (RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131297906, "field 'rvRank'"), 2131297906, "field 'rvRank'");
    target.tvAll = (TextView) finder.castView((View) finder.findRequiredView(source, 2131298204, "field 'tvAll'"), 2131298204, "field 'tvAll'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, 2131299160, "field 'tvTitle'"), 2131299160, "field 'tvTitle'");
    target.rlData = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297703, "field 'rlData'"), 2131297703, "field 'rlData'");
    target.rlUser = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131297822, "field 'rlUser'"), 2131297822, "field 'rlUser'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return an InnerUnbinder subclass whose unbind(T)
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RankListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is single-use: the first call sets target to null, so a second call throws instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds its views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.tvTime = null;
      target.ivIcon = null;
      target.tvNameScore = null;
      target.tvRank = null;
      target.rvRank = null;
      target.tvAll = null;
      target.tvTitle = null;
      target.rlData = null;
      target.rlUser = null;
    }
  }
}
