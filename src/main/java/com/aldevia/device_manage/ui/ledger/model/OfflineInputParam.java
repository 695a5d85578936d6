/*
 * Groups the JSON shapes of the offline batch device upload: the {"data":[...]} request wrapper,
 * the per-device result read by Gson, and the success and failure tally of one upload.
 */
package com.aldevia.device_manage.ui.ledger.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 离线录入设备的批量上传：请求体、每台设备的结果和汇总
 */
public class OfflineInputParam {

    /**
     * 批量上传的请求体 {"data":[...]}
     */
    public static class BatchRequestOutBlock<T> {
        public List<T> data;
    }

    /**
     * 一台设备的上传结果，success 为 1 表示成功
     */
    public static class BatchUploadResponse {
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("dq_id")
        public String dqId;
        @SerializedName("result_msg")
        public String resultMsg;
        public int success;
    }

    /**
     * 本次上传成功、失败的台数
     */
    public static class BatchUploadStatus {
        public int failedCount;
        public int successCount;
    }
}
