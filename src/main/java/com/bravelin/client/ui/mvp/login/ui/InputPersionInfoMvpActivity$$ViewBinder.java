/*
 * Binds the name and number inputs, the two photo placeholders, the two photo previews, the next
 * button and a popup trigger. All six clickable views send their clicks to onViewClicked through
 * debouncing listeners. Each clickable view is also saved on an InnerUnbinder, so a single unbind
 * can detach every listener and null the fields. A second unbind throws.
 */
package com.bravelin.client.ui.mvp.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InputPersionInfoMvpActivity$$ViewBinder<T extends InputPersionInfoMvpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.etName = finder.castView(finder.findRequiredView(source, 2131296724, "field 'etName'"), 2131296724, "field 'etName'");
    target.etNum = finder.castView(finder.findRequiredView(source, 2131296729, "field 'etNum'"), 2131296729, "field 'etNum'");
    // The add icon for the front photo. Each clickable view follows the same pattern: one lookup,
    // a cast into the field, a reference on the unbinder, then the listener.
    view = finder.findRequiredView(source, 2131297002, "field 'ivAdd1' and method 'onViewClicked'");
    target.ivAdd1 = finder.castView(view, 2131297002, "field 'ivAdd1'");
    unbinder.ivAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297046, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = finder.castView(view, 2131297046, "field 'ivFront'");
    unbinder.ivFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297003, "field 'ivAdd2' and method 'onViewClicked'");
    target.ivAdd2 = finder.castView(view, 2131297003, "field 'ivAdd2'");
    unbinder.ivAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131297118, "field 'ivRear' and method 'onViewClicked'");
    target.ivRear = finder.castView(view, 2131297118, "field 'ivRear'");
    unbinder.ivRearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, 2131296441, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = finder.castView(view, 2131296441, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only receives a click listener and has no field on the target, so the unbinder is
    // the only place that keeps it.
    view = finder.findRequiredView(source, 2131298953, "method 'onViewClicked'");
    unbinder.popupTriggerView = view;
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
   * Holds the target until unbind and all six clickable views. A null target after the first
   * unbind marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends InputPersionInfoMvpActivity> implements Unbinder {
    private T target;

    View ivAdd1View;

    View ivFrontView;

    View ivAdd2View;

    View ivRearView;

    View btnNextView;

    View popupTriggerView;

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
     * Detaches all six listeners through the saved views. The popup trigger has no target field,
     * so it only loses its listener.
     */
    protected void unbind(T target) {
      target.etName = null;
      target.etNum = null;
      ivAdd1View.setOnClickListener(null);
      target.ivAdd1 = null;
      ivFrontView.setOnClickListener(null);
      target.ivFront = null;
      ivAdd2View.setOnClickListener(null);
      target.ivAdd2 = null;
      ivRearView.setOnClickListener(null);
      target.ivRear = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
      popupTriggerView.setOnClickListener(null);
    }
  }
}
