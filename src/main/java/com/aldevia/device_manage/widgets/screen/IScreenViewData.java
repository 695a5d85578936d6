/*
 * ScreenPopupWindow reads each row's text from this and flips its flag through setSelected.
 */
package com.aldevia.device_manage.widgets.screen;

/**
 * 筛选弹窗里的一项：显示文字、id、上级 id 和是否选中
 */
public interface IScreenViewData {

    String getScreenViewText();

    String getItemId();

    String getItemParentId();

    boolean isSelected();

    void setSelected(boolean selected);
}
