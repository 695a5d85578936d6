package com.aldevia.device_manage.widgets.bubbledialog;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.aldevia.device_manage.ui.approval.ApprovalMaintainCheckActivity;
import com.aldevia.device_manage.ui.approval.DeviceInfoActivity;

public class BubbleDialog {
    public static int Position;
    public ApprovalMaintainCheckActivity arg0;
    public boolean showing;
    public View bubbleContentView;

    public BubbleDialog(ApprovalMaintainCheckActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleDialog(DeviceInfoActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleDialog(FragmentActivity arg0) {
        this.arg0 = arg0;
    }

    public BubbleDialog() {
    }

    public void dismiss() {
        
    }

    public boolean isShowing() {
        return showing;
    }

    public void setBubbleContentView(View a) {
        this.bubbleContentView = a;
    }

    public void setThroughEvent(boolean a, boolean b) {
        
    }

    public void show() {
        
    }
}
