package com.aldevia.device_manage.widgets.bubbledialog;

import androidx.fragment.app.FragmentActivity;
import com.aldevia.device_manage.ui.approval.ApprovalMaintainCheckActivity;
import com.aldevia.device_manage.ui.approval.DeviceInfoActivity;

public class BubbleLayout {
    public ApprovalMaintainCheckActivity arg0;
    public int bubbleColor;

    public BubbleLayout(ApprovalMaintainCheckActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleLayout(DeviceInfoActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleLayout(FragmentActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleLayout() {
    }

    public void setBubbleColor(int a) {
        this.bubbleColor = a;
    }
}
