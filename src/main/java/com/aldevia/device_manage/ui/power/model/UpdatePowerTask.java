/*
 * Request body for submitting readings: the task id, the record date and one Record per device,
 * with record_date, device_id and record_value named by @SerializedName.
 */
package com.aldevia.device_manage.ui.power.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提交抄表读数：任务 id、抄表日期和每台设备的读数
 */
public class UpdatePowerTask {
    public String id;
    @SerializedName("record_date")
    public String recordDate;
    public List<Record> records;

    public UpdatePowerTask(String id, String recordDate, List<Record> records) {
        this.id = id;
        this.recordDate = recordDate;
        this.records = records;
    }

    public String getId() {
        return id;
    }

    /**
     * 一台设备的读数
     */
    public static class Record {
        /**
         * PowerTaskConverter fills this with the detail id, not the device id.
         */
        public String id;
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("record_value")
        public double recordValue;

        public Record(String id, String deviceId, double recordValue) {
            this.id = id;
            this.deviceId = deviceId;
            this.recordValue = recordValue;
        }
    }
}
