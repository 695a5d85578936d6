/*
 * Reports either the header row to float or that none should.
 */
package com.aldevia.device_manage.widgets.stickyheader;

/**
 * 吸顶状态变化：position 为当前吸顶的一级行；offset 为吸顶头被下一行顶上去的距离
 */
public interface OnStickyChangeListener {
    void onScrollable(int position);

    void onInVisible();
}
