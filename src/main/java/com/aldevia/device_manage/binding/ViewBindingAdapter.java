/*
 * Data-binding adapters that map a boolean attribute to a view's visibility; each one sets VISIBLE
 * for one value and GONE or INVISIBLE for the other.
 */
package com.aldevia.device_manage.binding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * 自定义BindingAdapter
 *
 */
public class ViewBindingAdapter {

    /**
     * 控制对象的visiable显示
     */
    @BindingAdapter("visibleGone")
    public static void setVisibleGone(View view, boolean gone) {
        //条件为是否隐藏
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * 控制对象的visiable显示
     */
    @BindingAdapter("viewVisible")
    public static void setViewVisible(View view, boolean visible) {
        // True shows the view; false uses GONE, so the view also gives up its layout space rather
        // than just being hidden.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 控制对象的visiable显示
     */
    @BindingAdapter("viewInVisible")
    public static void setViewInVisible(View view, boolean visible) {
        //条件为是否隐藏
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }


}
