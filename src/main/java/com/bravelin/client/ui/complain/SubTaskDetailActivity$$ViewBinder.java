/*
 * Binds every view field of SubTaskDetailActivity to the view with the matching id in the source.
 * It also routes clicks on the submit and call views to the activity's onViewClicked. bind fills
 * the fields in one pass and returns an InnerUnbinder that holds the two clickable views. unbind
 * nulls the fields again and detaches those two listeners, and it may run only once per bind.
 */
package com.bravelin.client.ui.complain;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.view.ImageList;

@SuppressWarnings("ALL")
public class SubTaskDetailActivity$$ViewBinder<T extends SubTaskDetailActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, @Nullable Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it as they
    // are found. The factory method is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Every id goes through findRequiredView, so a layout missing any of these views fails the
    // whole bind instead of leaving a null field. The description string names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'");
    target.llRootlayout = finder.castView(view, R.id.ll_rootlayout, "field 'llRootlayout'");
    view = finder.findRequiredView(source, R.id.tv_task_lable, "field 'tvTaskLable'");
    target.tvTaskLable = finder.castView(view, R.id.tv_task_lable, "field 'tvTaskLable'");
    view = finder.findRequiredView(source, R.id.tv_task, "field 'tvTask'");
    target.tvTask = finder.castView(view, R.id.tv_task, "field 'tvTask'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType'");
    target.tvTaskType = finder.castView(view, R.id.tv_task_type, "field 'tvTaskType'");
    view = finder.findRequiredView(source, R.id.tv_task_date, "field 'tvTaskDate'");
    target.tvTaskDate = finder.castView(view, R.id.tv_task_date, "field 'tvTaskDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.imglist, "field 'imglist'");
    target.imglist = finder.castView(view, R.id.imglist, "field 'imglist'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // tv_submit is both a bound field and a click target, so its description names both uses.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The view is kept on the unbinder because unbind nulls target.tvSubmit but still has to
    // remove this listener.
    unbinder.submitView = view;
    // DebouncingOnClickListener drops a click that follows closely on one already being handled,
    // so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_call has no field in the activity, so only its listener is bound, and callView is the
    // only reference kept to it.
    view = finder.findRequiredView(source, R.id.tv_call, "method 'onViewClicked'");
    unbinder.callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubTaskDetailActivity> implements Unbinder {
    private T target;

    View submitView;

    View callView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one clears target after releasing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target drops the reference to the activity and marks the bindings as released.
      this.target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.btnBack = null;
      target.ivBack = null;
      target.llRootlayout = null;
      target.tvTaskLable = null;
      target.tvTask = null;
      target.tvTaskType = null;
      target.tvTaskDate = null;
      target.tvContent = null;
      target.imglist = null;
      target.tvDate = null;
      target.tvSource = null;
      target.tvName = null;
      target.tvDesc = null;
      submitView.setOnClickListener(null);
      target.tvSubmit = null;
      callView.setOnClickListener(null);
    }
  }
}
