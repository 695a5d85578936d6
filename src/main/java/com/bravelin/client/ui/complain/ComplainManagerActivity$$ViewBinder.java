/*
 * Binds six views of a ComplainManagerActivity by looking each one up by id through the Finder and
 * casting it into the matching field. It then returns an unbinder that later nulls those same
 * fields. bind has to run before any of the fields are used, and the unbinder clears them only
 * once.
 */
package com.bravelin.client.ui.complain;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selletor.view.lib.indicator.ViewPagerIndicator;

public class ComplainManagerActivity$$ViewBinder<T extends ComplainManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can override it and return its own unbinder; it
    // keeps the target until unbind clears it.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id has no view in the source; the quoted field name is the
    // description it reports in that failure.
    view = finder.findRequiredView(source, 2131297010, "field 'ivBack'");
    target.ivBack = finder.castView(view, 2131297010, "field 'ivBack'");
    view = finder.findRequiredView(source, 2131296423, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131296423, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131299160, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131299160, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131296954, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, 2131296954, "field 'llRootlayout'");
    view = finder.findRequiredView(source, 2131299393, "field 'vpIndicator'");
    target.vpIndicator = finder.castView(view, 2131299393, "field 'vpIndicator'");
    view = finder.findRequiredView(source, 2131299394, "field 'vpPager'");
    target.vpPager = finder.castView(view, 2131299394, "field 'vpPager'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ComplainManagerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second call ends here with an exception
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field assigned in bind, so the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.ivBack = null;
      target.btnBack = null;
      target.tvTitle = null;
      target.llRootlayout = null;
      target.vpIndicator = null;
      target.vpPager = null;
    }
  }
}
