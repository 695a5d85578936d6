package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class WorkOrderListResult extends BaseResultModel {
    private List<WorkOrderListResult.WorkOrderList> result;

    public List<WorkOrderListResult.WorkOrderList> getResult() {
        return result;
    }

    public void setResult(List<WorkOrderListResult.WorkOrderList> result) {
        this.result = result;
    }

    public static class WorkOrderList {
        private String source;
        private String workorderId;
        private String content;
        private String address;
        private String createDate;
        private String status;
        private boolean cheak;
        private String abbreviation;
        private String appointmentBeginTime;
        private String appointmentEndTime;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getWorkorderId() {
            return workorderId;
        }

        public void setWorkorderId(String workorderId) {
            this.workorderId = workorderId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCheak() {
            return cheak;
        }

        public void setCheak(boolean cheak) {
            this.cheak = cheak;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getAppointmentBeginTime() {
            return appointmentBeginTime;
        }

        public void setAppointmentBeginTime(String appointmentBeginTime) {
            this.appointmentBeginTime = appointmentBeginTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }
    }
}
