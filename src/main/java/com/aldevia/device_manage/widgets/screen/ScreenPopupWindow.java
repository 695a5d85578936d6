package com.aldevia.device_manage.widgets.screen;

import android.widget.PopupWindow.OnDismissListener;
import com.google.android.material.tabs.TabLayout;
import java.util.List;

public class ScreenPopupWindow {
    public String currentSelectItem;
    public boolean showing;
    public IScreenViewData firstCurrentSelectItem;
    public boolean focusable;
    public OnConfirmListener onConfirmListener;
    public OnDismissListener onDismissListener;
    public OnResetListener onResetListener;

    public void dismiss() {
        
    }

    public String getCurrentSelectItem() {
        return currentSelectItem;
    }

    public boolean isShowing() {
        return showing;
    }

    public void resetData(List<IScreenViewData> a) {
        
    }

    public void setFirstCurrentSelectItem(IScreenViewData a) {
        this.firstCurrentSelectItem = a;
    }

    public void setFocusable(boolean a) {
        this.focusable = a;
    }

    public void setOnConfirmListener(OnConfirmListener a) {
        this.onConfirmListener = a;
    }

    public void setOnDismissListener(OnDismissListener a) {
        this.onDismissListener = a;
    }

    public void setOnResetListener(OnResetListener a) {
        this.onResetListener = a;
    }

    public void setSecondColumnData(int a, List<IScreenViewData> b) {
        
    }

    public void setThirdColumnData(int a, List<IScreenViewData> b) {
        
    }

    public void showAsDropDown(TabLayout a) {
        
    }
}
