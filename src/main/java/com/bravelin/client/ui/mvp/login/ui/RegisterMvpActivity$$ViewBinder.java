/*
 * Binds the views of the registration screen onto the activity's fields and routes clicks on five
 * of them to the activity's single onViewClicked method. bind looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the target. The five
 * clickable views are also recorded on the returned unbinder. Calling unbind on that unbinder
 * detaches their click listeners and nulls every bound field, and it may be called only once per
 * bind.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class RegisterMvpActivity$$ViewBinder<T extends RegisterMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description if the layout has no view with the id, so a
    // missing view is reported at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    unbinder.ivBackView = view;
    // Every listener forwards to the same onViewClicked on the target, which tells the views apart
    // by id; the debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are cast and assigned directly and are not kept on the
    // unbinder, since there is no listener to remove later.
    target.etMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'"), R.id.et_mobile, "field 'etMobile'");
    target.vMobile = finder.findRequiredView(source, R.id.v_mobile, "field 'vMobile'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    unbinder.tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    target.vCode = finder.findRequiredView(source, R.id.v_code, "field 'vCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree_protocol, "field 'tvAgreeProtocol' and method 'onViewClicked'");
    target.tvAgreeProtocol = finder.castView(view, R.id.tv_agree_protocol, "field 'tvAgreeProtocol'");
    unbinder.tvAgreeProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_provicy_policy, "field 'tvProvicyPolicy' and method 'onViewClicked'");
    target.tvProvicyPolicy = finder.castView(view, R.id.tv_provicy_policy, "field 'tvProvicyPolicy'");
    unbinder.tvProvicyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check_box = finder.castView(finder.findRequiredView(source, R.id.check_box, "field 'check_box'"), R.id.check_box, "field 'check_box'");
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views so unbind can undo exactly what bind attached.
   */
  protected static class InnerUnbinder<T extends RegisterMvpActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvCodeView;

    View btnNextView;

    View tvAgreeProtocolView;

    View tvProvicyPolicyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second unbind throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the hook returns, so if unbind(target) throws, the bindings still count
      // as active.
      this.target = null;
    }

    /**
     * Listeners are removed as well as fields nulled because each anonymous listener holds the
     * target; clearing them breaks the path from the views back to the activity.
     */
    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.etMobile = null;
      target.vMobile = null;
      tvCodeView.setOnClickListener(null);
      target.tvCode = null;
      target.etCode = null;
      target.vCode = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
      tvAgreeProtocolView.setOnClickListener(null);
      target.tvAgreeProtocol = null;
      tvProvicyPolicyView.setOnClickListener(null);
      target.tvProvicyPolicy = null;
      target.check_box = null;
      target.ll_bottom = null;
    }
  }
}
