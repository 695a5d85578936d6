package com.aldevia.device_manage.widgets;

import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

public class OrganizationTreePopupWindow {
    public OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener a) {
        this.onDismissListener = a;
    }

    public void showAsDropDown(TextView a) {
        
    }

    public static class OnProjectSelectedListener {
    }
}
