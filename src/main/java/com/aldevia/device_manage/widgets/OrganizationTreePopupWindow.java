package com.aldevia.device_manage.widgets;

import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import com.aldevia.device_manage.ui.ledger.model.OrganizationDbData;
import com.aldevia.device_manage.ui.ledger.offline.LedgerOfflineActivity;
import com.aldevia.device_manage.widgets.treeview.TreeNode;
import java.util.List;

public class OrganizationTreePopupWindow {
    public LedgerOfflineActivity arg0;
    public OnProjectSelectedListener arg2;
    public List<TreeNode<OrganizationDbData>> mOrganizations;
    public OnDismissListener onDismissListener;

    public OrganizationTreePopupWindow(LedgerOfflineActivity arg0, List<TreeNode<OrganizationDbData>> mOrganizations, OnProjectSelectedListener arg2) {
        this.arg0 = arg0; this.mOrganizations = mOrganizations; this.arg2 = arg2;
    }

    public OrganizationTreePopupWindow() {
    }

    public void setOnDismissListener(OnDismissListener a) {
        this.onDismissListener = a;
    }

    public void showAsDropDown(TextView a) {
        
    }

    public static class OnProjectSelectedListener {
    }
}
