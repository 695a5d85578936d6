/*
 * Called after the window has cleared the selections and redrawn.
 */
package com.aldevia.device_manage.widgets.screen;

/**
 * 筛选弹窗“重置”
 */
public interface OnResetListener {
    void onReset(ScreenPopupWindow popupWindow);
}
