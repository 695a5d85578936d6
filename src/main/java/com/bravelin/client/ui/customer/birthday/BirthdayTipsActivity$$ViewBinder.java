/*
 * Connects each annotated view field of BirthdayTipsActivity to its view, found in the source by
 * resource id, and clears those fields again on unbind. bind looks up all seven views as required,
 * casts each one to its field's type and stores it. It then returns an unbinder that holds the
 * activity until unbind is called once.
 */
package com.bravelin.client.ui.customer.birthday;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selletor.view.lib.indicator.ViewPagerIndicator;

public class BirthdayTipsActivity$$ViewBinder<T extends BirthdayTipsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with the quoted field description when the id is
    // absent, so every one of these seven views must exist in the layout being bound.
    view = finder.findRequiredView(source, 2131299160, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131299160, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131296954, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, 2131296954, "field 'llRootlayout'");
    view = finder.findRequiredView(source, 2131297010, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131297010, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131296423, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131296423, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131297896, "field 'rv_project'");
    target.rv_project = finder.castView(view, 2131297896, "field 'rv_project'");
    view = finder.findRequiredView(source, 2131299393, "field 'vpIndicator'");
    target.vpIndicator = finder.castView(view, 2131299393, "field 'vpIndicator'");
    view = finder.findRequiredView(source, 2131299394, "field 'vpPager'");
    target.vpPager = finder.castView(view, 2131299394, "field 'vpPager'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbind(T) also clears
   * its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BirthdayTipsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call; that null
      // also drops the unbinder's reference to the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind assigned, so any field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.llRootlayout = null;
      target.ivBack = null;
      target.btnBack = null;
      target.rv_project = null;
      target.vpIndicator = null;
      target.vpPager = null;
    }
  }
}
