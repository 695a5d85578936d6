/*
 * Binds views from the mine fragment's layout into an XlMineFragment and returns an object that
 * later releases those bindings. bind looks up each required view by id through the Finder and
 * casts it to the field's type before assigning it to the target. On three of those views it also
 * sets a debouncing click listener that calls a target method, and it records each of the three
 * views in an InnerUnbinder. Calling unbind on that object nulls the fields and removes the three
 * listeners. It may be called only once; a second call throws.
 */
package com.bravelin.client.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

/**
 * Generic over T so the same binding code serves XlMineFragment and any subclass of it.
 */
public class XlMineFragment$$ViewBinder<T extends XlMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mainMineLy = finder.castView(finder.findRequiredView(source, R.id.main_mine_ly, "field 'mainMineLy'"), R.id.main_mine_ly, "field 'mainMineLy'");
    View view;
    // The description names both the field and the click method, so an error for a missing view
    // points at both uses of this id.
    view = finder.findRequiredView(source, R.id.monthly_data_completed_data_explain, "field 'monthlyDataCompletedDataExplain' and method 'monthlyDataExplain'");
    target.monthlyDataCompletedDataExplain = finder.castView(view, R.id.monthly_data_completed_data_explain, "field 'monthlyDataCompletedDataExplain'");
    // Kept only so unbind can detach the listener; the field alone would not be enough once it is
    // nulled.
    unbinder.monthlyDataExplainView = view;
    // The debouncing wrapper ignores near-simultaneous repeat clicks before forwarding to the
    // target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthlyDataExplain();
      }
    });
    target.monthlyDataCompletedOrder = finder.castView(finder.findRequiredView(source, R.id.monthly_data_completed_order, "field 'monthlyDataCompletedOrder'"), R.id.monthly_data_completed_order, "field 'monthlyDataCompletedOrder'");
    target.monthlyDataNewspaperReport = finder.castView(finder.findRequiredView(source, R.id.monthly_data_newspaper_report, "field 'monthlyDataNewspaperReport'"), R.id.monthly_data_newspaper_report, "field 'monthlyDataNewspaperReport'");
    target.monthlyDataReceipt = finder.castView(finder.findRequiredView(source, R.id.monthly_data_receipt, "field 'monthlyDataReceipt'"), R.id.monthly_data_receipt, "field 'monthlyDataReceipt'");
    target.monthlyDataSatisfactionDegree = finder.castView(finder.findRequiredView(source, R.id.monthly_data_satisfactionDegree, "field 'monthlyDataSatisfactionDegree'"), R.id.monthly_data_satisfactionDegree, "field 'monthlyDataSatisfactionDegree'");
    target.monthluDataLyWorkingHours = finder.castView(finder.findRequiredView(source, R.id.monthly_data_ly_working_hours, "field 'monthluDataLyWorkingHours'"), R.id.monthly_data_ly_working_hours, "field 'monthluDataLyWorkingHours'");
    target.monthlyDataWorkingHours = finder.castView(finder.findRequiredView(source, R.id.monthly_data_working_hours, "field 'monthlyDataWorkingHours'"), R.id.monthly_data_working_hours, "field 'monthlyDataWorkingHours'");
    target.monthlyDataMoney = finder.castView(finder.findRequiredView(source, R.id.monthly_data_money, "field 'monthlyDataMoney'"), R.id.monthly_data_money, "field 'monthlyDataMoney'");
    target.monthlyDataCompletedLy = finder.castView(finder.findRequiredView(source, R.id.monthly_data_completed_ly, "field 'monthlyDataCompletedLy'"), R.id.monthly_data_completed_ly, "field 'monthlyDataCompletedLy'");
    target.housekeeperGrade = finder.castView(finder.findRequiredView(source, R.id.housekeeper_grade, "field 'housekeeperGrade'"), R.id.housekeeper_grade, "field 'housekeeperGrade'");
    // Declared as a plain View, so it needs no castView step.
    target.housekeeperView = finder.findRequiredView(source, R.id.housekeeper_view, "field 'housekeeperView'");
    view = finder.findRequiredView(source, R.id.rl_stagename, "field 'rl_stagename' and method 'stageNameClick'");
    target.rl_stagename = finder.castView(view, R.id.rl_stagename, "field 'rl_stagename'");
    unbinder.stageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stageNameClick();
      }
    });
    target.tv_stagename = finder.castView(finder.findRequiredView(source, R.id.tv_stagename, "field 'tv_stagename'"), R.id.tv_stagename, "field 'tv_stagename'");
    target.iv_stagename = finder.castView(finder.findRequiredView(source, R.id.iv_stagename, "field 'iv_stagename'"), R.id.iv_stagename, "field 'iv_stagename'");
    // This id is bound for its click only; the target has no field for it, so nothing is cast or
    // assigned.
    view = finder.findRequiredView(source, R.id.iv_login, "method 'ivLogin'");
    unbinder.ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivLogin();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends XlMineFragment> implements Unbinder {
    /**
     * Non-null until the first unbind; null is the marker that the bindings are already cleared.
     */
    private T target;

    /**
     * Each of the three stored views is kept only so its click listener can be removed on unbind.
     */
    View monthlyDataExplainView;

    View stageNameView;

    View ivLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise dereference a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before the target is dropped, because the hook needs the target to null its
      // fields.
      unbind(target);
      this.target = null;
    }

    /**
     * Overridable hook that nulls every bound field and removes the three click listeners.
     */
    protected void unbind(T target) {
      target.mainMineLy = null;

      // Removing the listener drops the view's reference to the anonymous class, which holds the
      // target.
      monthlyDataExplainView.setOnClickListener(null);
      target.monthlyDataCompletedDataExplain = null;
      target.monthlyDataCompletedOrder = null;
      target.monthlyDataNewspaperReport = null;
      target.monthlyDataReceipt = null;
      target.monthlyDataSatisfactionDegree = null;
      target.monthluDataLyWorkingHours = null;
      target.monthlyDataWorkingHours = null;
      target.monthlyDataMoney = null;
      target.monthlyDataCompletedLy = null;
      target.housekeeperGrade = null;
      target.housekeeperView = null;
      stageNameView.setOnClickListener(null);
      target.rl_stagename = null;
      target.tv_stagename = null;
      target.iv_stagename = null;
      ivLoginView.setOnClickListener(null);
    }
  }
}
