package com.aldevia.device_manage.ui.ledger.model;

public class OfflineInputParam {

    public static class BatchRequestOutBlock {
    }

    public static class BatchUploadResponse {
        public String deviceId;
        public String dqId;
        public String resultMsg;
        public String success;
    }

    public static class BatchUploadStatus {
        public int failedCount;
        public int successCount;
    }
}
