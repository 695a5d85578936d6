/*
 * Binds a DisposingActivity's view fields and click handling to the views in its layout, and later
 * undoes that binding. bind looks up each view by id and casts it into the matching field. It
 * gives the add-image and measure views a debounced click listener that forwards to onViewClicked,
 * and returns an InnerUnbinder holding those two views. Calling unbind on that object clears every
 * field and listener, and a second call is rejected.
 */
package com.bravelin.client.ui.complain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bravelin.client.R;
import com.bravelin.client.ui.complain.view.ImageList;

public class DisposingActivity$$ViewBinder<T extends DisposingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.imageList = finder.castView(finder.findRequiredView(source, R.id.image_list, "field 'imageList'"), R.id.image_list, "field 'imageList'");
    View view;
    // The description names both the field and the method, so an error for a missing view lists
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.tv_add_img, "field 'tvAddImg' and method 'onViewClicked'");
    target.tvAddImg = finder.castView(view, R.id.tv_add_img, "field 'tvAddImg'");
    // Kept on the unbinder because unbind nulls the target's field but still has to remove the
    // listener from this view.
    unbinder.tvAddImgView = view;
    // Both listeners hand the clicked view to the same target method, which tells the two apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_measure, "field 'tvMeasure' and method 'onViewClicked'");
    target.tvMeasure = finder.castView(view, R.id.tv_measure, "field 'tvMeasure'");
    unbinder.tvMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.btnRight = finder.castView(finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'"), R.id.btn_right, "field 'btnRight'");
    target.llRootlayout = finder.castView(finder.findRequiredView(source, R.id.ll_rootlayout, "field 'llRootlayout'"), R.id.ll_rootlayout, "field 'llRootlayout'");
    target.rlRarent = finder.castView(finder.findRequiredView(source, R.id.rl_rarent, "field 'rlRarent'"), R.id.rl_rarent, "field 'rlRarent'");
    target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind; after that, a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends DisposingActivity> implements Unbinder {
    private T target;

    View tvAddImgView;

    View tvMeasureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here rather than reaching the field-clearing code with a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the click listeners, whose anonymous classes capture the target, so the views stop
     * referencing the activity once unbound.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.imageList = null;
      tvAddImgView.setOnClickListener(null);
      target.tvAddImg = null;
      tvMeasureView.setOnClickListener(null);
      target.tvMeasure = null;
      target.ivBack = null;
      target.btnBack = null;
      target.tvTitle = null;
      target.btnRight = null;
      target.llRootlayout = null;
      target.rlRarent = null;
      target.llParent = null;
    }
  }
}
