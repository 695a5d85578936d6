/*
 * Connects the views of ComplainDetailctivity's layout to its fields and click handlers through
 * Butter Knife, then undoes that. bind looks up each view by id in the source with the Finder,
 * casts it to the field's type and stores it on the target. Seven of these views also get a
 * DebouncingOnClickListener: six forward to onViewClicked and the ll_type view forwards to
 * handleClick. Each of those seven views is also kept in a field of InnerUnbinder. The returned
 * unbinder nulls the target's fields and removes those listeners, and calling it a second time
 * throws.
 */
package com.bravelin.client.ui.complain;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;

public class ComplainDetailctivity$$ViewBinder<T extends ComplainDetailctivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, so a layout missing any of
    // these ids fails here. The description string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView checks that the found view fits the declared field type and reports the same field
    // name if it does not.
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, R.id.ll_rootlayout, "field 'llRootlayout'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_child_task, "field 'llChildTask'");
    target.llChildTask = finder.castView(view, R.id.ll_child_task, "field 'llChildTask'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.img_list, "field 'imgList'");
    target.imgList = finder.castView(view, R.id.img_list, "field 'imgList'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_process, "field 'tvProcess' and method 'onViewClicked'");
    target.tvProcess = finder.castView(view, R.id.tv_process, "field 'tvProcess'");
    // The view is also kept on the unbinder so unbind can still reach it and remove the listener
    // after the target's field has been cleared.
    unbinder.view2131298855 = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which tells the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, R.id.tv_return, "field 'tvReturn'");
    unbinder.view2131298938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    unbinder.view2131298317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.rv_process, "field 'rvProcess'");
    target.rvProcess = finder.castView(view, R.id.rv_process, "field 'rvProcess'");
    view = finder.findRequiredView(source, R.id.rv_subtask, "field 'rvSubtask'");
    target.rvSubtask = finder.castView(view, R.id.rv_subtask, "field 'rvSubtask'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_summarize, "field 'tvSummarize' and method 'onViewClicked'");
    target.tvSummarize = finder.castView(view, R.id.tv_summarize, "field 'tvSummarize'");
    unbinder.view2131299084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_state_detail, "field 'tvStateDetail'");
    target.tvStateDetail = finder.castView(view, R.id.tv_state_detail, "field 'tvStateDetail'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    // vDivider is declared as a plain View, so no cast is needed.
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    unbinder.view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    unbinder.view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // ll_type has no field on the target, only a click handler, so the unbinder field below is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.ll_type, "method 'handleClick'");
    unbinder.view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind to release the views and listeners.
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind and the seven views whose click listeners must be removed.
   */
  protected static class InnerUnbinder<T extends ComplainDetailctivity> implements Unbinder {
    /**
     * Set to null by unbind(), which marks the bindings as cleared.
     */
    private T target;

    View view2131298855;

    View view2131298938;

    View view2131298317;

    View view2131299084;

    View view2131297095;

    View view2131297014;

    View view2131297348;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind fails here instead of clearing fields on a target that has already been
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields and listeners are cleared first, and only then is the target reference dropped, so
      // the overridable unbind(T) still receives a live target.
      unbind(target);
      this.target = null;
    }

    /**
     * Clears every field that bind set and detaches each click listener. After this, any access to
     * these fields in the activity sees null.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.ivBack = null;
      target.llRootlayout = null;
      target.llBottom = null;
      target.llChildTask = null;
      target.tvTip = null;
      target.tvType = null;
      target.tvContent = null;
      target.imgList = null;
      target.tvDate = null;
      // The listener is removed through the stored view because the target field next to it is
      // about to be nulled.
      view2131298855.setOnClickListener(null);
      target.tvProcess = null;
      view2131298938.setOnClickListener(null);
      target.tvReturn = null;
      view2131298317.setOnClickListener(null);
      target.tvClose = null;
      target.tvSource = null;
      target.tvName = null;
      target.tvDesc = null;
      target.tvStar = null;
      target.rvProcess = null;
      target.rvSubtask = null;
      target.tvTitle = null;
      view2131299084.setOnClickListener(null);
      target.tvSummarize = null;
      target.tvState = null;
      target.tvStateDetail = null;
      target.vDivider = null;
      view2131297095.setOnClickListener(null);
      target.ivMsg = null;
      view2131297014.setOnClickListener(null);
      target.ivCall = null;
      target.ivIcon = null;
      // The ll_type listener is cleared without touching the target, since bind never gave that
      // view a field.
      view2131297348.setOnClickListener(null);
    }
  }
}
