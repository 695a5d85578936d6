package com.aldevia.device_manage.widgets.foldview;

public class SpaceFoldPopupWindow {
    public boolean showing;
    public boolean focusable;
    public OnDismissListener onDismissListener;

    public void dismiss() {
        
    }

    public void getRootSpaceByProjectId(String a) {
        
    }

    public boolean isShowing() {
        return showing;
    }

    public void setFocusable(boolean a) {
        this.focusable = a;
    }

    public void setOnDismissListener(OnDismissListener a) {
        this.onDismissListener = a;
    }

    public void showAsDropDown(TabLayout a) {
        
    }
}
