package com.aldevia.device_manage.widgets.foldview;

import android.widget.PopupWindow.OnDismissListener;
import androidx.fragment.app.FragmentActivity;
import com.aldevia.device_manage.ui.approval.ScrapDeviceListActivity;
import com.aldevia.device_manage.ui.power.PowerCollectionDetailActivity;
import com.aldevia.device_manage.ui.task.TaskClassifyActivity;
import com.google.android.material.tabs.TabLayout;

public class SpaceFoldPopupWindow {
    public ScrapDeviceListActivity arg0;
    public String arg1;
    public OnFoldViewClickListener arg2;
    public String id;
    public String mRootId;
    public String projectId;
    public String rootId;
    public boolean showing;
    public boolean focusable;
    public OnDismissListener onDismissListener;

    public SpaceFoldPopupWindow(ScrapDeviceListActivity arg0, String arg1, OnFoldViewClickListener arg2) {
        this.arg0 = arg0; this.arg1 = arg1; this.arg2 = arg2;
    }

    public SpaceFoldPopupWindow(FragmentActivity arg0, String projectId, OnFoldViewClickListener arg2) {
        this.arg0 = arg0; this.projectId = projectId; this.arg2 = arg2;
    }

    public SpaceFoldPopupWindow(PowerCollectionDetailActivity arg0, String mRootId, OnFoldViewClickListener arg2) {
        this.arg0 = arg0; this.mRootId = mRootId; this.arg2 = arg2;
    }

    public SpaceFoldPopupWindow(TaskClassifyActivity arg0, String id, OnFoldViewClickListener arg2) {
        this.arg0 = arg0; this.id = id; this.arg2 = arg2;
    }

    public SpaceFoldPopupWindow() {
    }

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
