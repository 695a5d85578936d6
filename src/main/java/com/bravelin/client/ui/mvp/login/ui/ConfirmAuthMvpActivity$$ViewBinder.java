/*
 * Binds the confirmation screen's back icon, location text, two input fields, a plain view, the
 * message block and the submit button. Clicks on back and submit both go to onViewClicked through
 * debouncing listeners. The two clickable views are also kept on an InnerUnbinder, whose single
 * allowed unbind removes their listeners and nulls every bound field.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConfirmAuthMvpActivity$$ViewBinder<T extends ConfirmAuthMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The back icon is both a field and a click target, so one lookup serves the cast, the
    // unbinder reference and the listener.
    view = finder.findRequiredView(source, 2131297010, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, 2131297010, "field 'ivBack'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = finder.castView(finder.findRequiredView(source, 2131298635, "field 'tvLocation'"), 2131298635, "field 'tvLocation'");
    target.etCompany = finder.castView(finder.findRequiredView(source, 2131296696, "field 'etCompany'"), 2131296696, "field 'etCompany'");
    target.etPosition = finder.castView(finder.findRequiredView(source, 2131296742, "field 'etPosition'"), 2131296742, "field 'etPosition'");
    // No cast here, because the target field is a plain View.
    target.vMobile = finder.findRequiredView(source, 2131299302, "field 'vMobile'");
    target.llMsg = finder.castView(finder.findRequiredView(source, 2131297297, "field 'llMsg'"), 2131297297, "field 'llMsg'");
    view = finder.findRequiredView(source, 2131296456, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, 2131296456, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind and the two clickable views whose listeners must be detached.
   * Nulling the target marks the bindings as cleared, so a repeated unbind throws.
   */
  protected static class InnerUnbinder<T extends ConfirmAuthMvpActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View btnSubmitView;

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

    /**
     * Listeners are removed through the unbinder's saved views. The remaining fields are simply
     * nulled, because they never had listeners.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvLocation = null;
      target.etCompany = null;
      target.etPosition = null;
      target.vMobile = null;
      target.llMsg = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
