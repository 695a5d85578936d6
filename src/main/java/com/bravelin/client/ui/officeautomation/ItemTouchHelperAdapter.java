/*
 * Callbacks a list adapter implements so a drag helper can reorder or remove items.
 */
package com.bravelin.client.ui.officeautomation;

public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 清除
     */
    void onItemDismiss(int position);
}
