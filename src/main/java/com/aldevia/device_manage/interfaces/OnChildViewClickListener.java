/*
 * Callback given a row's item and the child View that was clicked.
 */
package com.aldevia.device_manage.interfaces;

import android.view.View;

/**
 * 列表行内子 View 的点击
 */
public interface OnChildViewClickListener<T> {
    void dealClick(T item, View view);
}
