package com.aldevia.device_manage.widgets;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.aldevia.device_manage.ui.EntranceActivity;
import com.aldevia.device_manage.ui.approval.ApprovalListActivity;
import com.aldevia.device_manage.ui.approval.DeviceInfoActivity;
import com.aldevia.device_manage.ui.approval.ScrapDeviceListActivity;
import com.aldevia.device_manage.ui.knowledge.QuestionSearchingActivity;
import com.aldevia.device_manage.ui.ledger.IotDeviceListActivity;
import com.aldevia.device_manage.ui.ledger.MaintainHistoryActivity;
import com.aldevia.device_manage.ui.ledger.MaintainHistoryDetailActivity;
import com.aldevia.device_manage.ui.power.ChoseEmployeeActivity;
import com.aldevia.device_manage.ui.task.TaskClassifyActivity;
import com.aldevia.device_manage.ui.task.check.assign.AssignStaffActivity;
import com.aldevia.device_manage.ui.task.check.cross.TaskSelectSpaceActivity;
import com.aldevia.device_manage.ui.task.check.handle.AddStaffActivity;
import com.aldevia.device_manage.ui.task.check.handle.TaskHandleActivity;

public class HorizontalDividerItemDecoration {

    public static class Builder {
        public EntranceActivity arg0;
        public Context context;

        public Builder(EntranceActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(ApprovalListActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(DeviceInfoActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(ScrapDeviceListActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(FragmentActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(QuestionSearchingActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(IotDeviceListActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(MaintainHistoryActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(MaintainHistoryDetailActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(ChoseEmployeeActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(TaskClassifyActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(AssignStaffActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(TaskSelectSpaceActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(AddStaffActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder(TaskHandleActivity arg0) {
            this.arg0 = arg0;
        }

        public Builder() {
        }

        public void color(int a) {
            
        }

        public void colorResId(int a) {
            
        }

        public void margin(int a, int b) {
            
        }
    }
}
