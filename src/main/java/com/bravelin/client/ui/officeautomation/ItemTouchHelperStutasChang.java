package com.bravelin.client.ui.officeautomation;

/**
 * 定义Item触摸状态变化，该接口主要用户ItemTouchHelper回调
 */
public interface ItemTouchHelperStutasChang {

    /**
     * item选中
     */
    void onItemSelect();

    /**
     * item不被选中
     */
    void onItemNoSelext();
}
