/*
 * Receives the window itself, so the handler can dismiss it.
 */
package com.aldevia.device_manage.widgets.screen;

/**
 * 筛选弹窗“确定”：给出最后一列选中的项（没有选中时为 null）
 */
public interface OnConfirmListener {
    void onConfirm(ScreenPopupWindow popupWindow, IScreenViewData data);
}
