/*
 * Builds the view bindings for LogoutActivity. bind looks up each required view by id, casts it
 * into the activity's field, and attaches a debounced click listener to the next and logout views.
 * Both listeners call the activity's single onViewClicked. bind returns an InnerUnbinder that
 * keeps the two clickable views, so unbind can detach their listeners and null every field. Call
 * unbind at most once; a second call throws.
 */
package com.bravelin.client.ui.user.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;
import com.bravelin.client.view.CommonClearEditText;

public class LogoutActivity$$ViewBinder<T extends com.bravelin.client.ui.user.center.LogoutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through an overridable factory, so a subclass can supply its own
    // InnerUnbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is not in the layout. The quoted description is used only
    // in that error message, so a missing view fails at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.ll_wait, "field 'llWait'");
    target.llWait = finder.castView(view, R.id.ll_wait, "field 'llWait'");
    view = finder.findRequiredView(source, R.id.iv_first, "field 'ivFirst'");
    target.ivFirst = finder.castView(view, R.id.iv_first, "field 'ivFirst'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.iv_second, "field 'ivSecond'");
    target.ivSecond = finder.castView(view, R.id.iv_second, "field 'ivSecond'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // This view needs both a field and a click handler. The raw view is also stored on the
    // unbinder, because unbind clears target.tvNext before it could be used to remove the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    unbinder.tvNextView = view;
    // The debouncing listener drops a second tap that arrives before it re-enables clicks, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content1, "field 'llContent1'");
    target.llContent1 = finder.castView(view, R.id.ll_content1, "field 'llContent1'");
    // Logout goes to the same onViewClicked, which tells the two views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = finder.castView(view, R.id.tv_logout, "field 'tvLogout'");
    unbinder.tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tv_first, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.ll_content2, "field 'llContent2'");
    target.llContent2 = finder.castView(view, R.id.ll_content2, "field 'llContent2'");
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply'");
    target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the two views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends com.bravelin.client.ui.user.center.LogoutActivity> implements Unbinder {
    private T target;

    View tvNextView;

    View tvLogoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so repeated unbinding fails loudly instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after field cleanup succeeds; it marks this unbinder as spent.
      this.target = null;
    }

    protected void unbind(T target) {
      target.llWait = null;
      target.ivFirst = null;
      target.llFirst = null;
      target.ivSecond = null;
      target.llSecond = null;
      target.etCode = null;
      // Listeners are removed through the saved views, not the activity fields. This drops the
      // anonymous listeners' hold on the activity.
      tvNextView.setOnClickListener(null);
      target.tvNext = null;
      target.llContent1 = null;
      tvLogoutView.setOnClickListener(null);
      target.tvLogout = null;
      target.tvFirst = null;
      target.tvSecond = null;
      target.llContent2 = null;
      target.llApply = null;
    }
  }
}
