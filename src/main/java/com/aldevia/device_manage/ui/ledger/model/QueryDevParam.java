package com.aldevia.device_manage.ui.ledger.model;

public class QueryDevParam {
    public String projectId;
    public String qrCode;
    public String qrCodeNo;

    public static class NewDev {
        public String deviceId;
    }

    public static class QueryDevInfo {
        public String deviceId;
        public String dqId;
        public String dqNo;
    }
}
