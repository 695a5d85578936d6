package com.aldevia.device_manage.widgets;

import android.widget.PopupWindow.OnDismissListener;

public class OrganizationTreePopupWindow {
    public OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener a) {
        this.onDismissListener = a;
    }

    public static class OnProjectSelectedListener {
    }
}
