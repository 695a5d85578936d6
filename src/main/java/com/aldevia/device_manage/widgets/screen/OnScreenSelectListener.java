/*
 * Only onFirstColumnSelect must be implemented; the second and third callbacks do nothing unless
 * overridden. The positions are indexes into each column's current list, with earlier columns'
 * selections given first.
 */
package com.aldevia.device_manage.widgets.screen;

/**
 * 筛选弹窗各列的选择回调。hasNextColumn 为 true 时，调用方应给下一列填数据。
 */
public abstract class OnScreenSelectListener<T extends IScreenViewData> {

    public abstract void onFirstColumnSelect(ScreenPopupWindow popupWindow, T data, int position, boolean hasNextColumn);

    public void onSecondColumnSelect(ScreenPopupWindow popupWindow, T data, int firstSelectPosition, int secondSelectPosition, boolean hasNextColumn) {
    }

    public void onThirdColumnSelect(ScreenPopupWindow popupWindow, T data, int firstSelectPosition, int secondSelectPosition, int thirdSelectPosition) {
    }
}
