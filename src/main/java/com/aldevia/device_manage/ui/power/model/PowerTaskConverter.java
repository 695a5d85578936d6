/*
 * Builds the submit request from the edited detail rows: one Record per row with its detail id,
 * device id and reading, kept in list order.
 */
package com.aldevia.device_manage.ui.power.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 把界面上填写的读数整理成提交请求
 */
public class PowerTaskConverter {

    public static UpdatePowerTask convertToPowerTask(List<PowerTaskDetailEntity> details, String taskId, String recordDate) {
        List<UpdatePowerTask.Record> records = new ArrayList<>();
        // A null list gives a request whose records list is empty rather than null.
        if (details != null) {
            for (PowerTaskDetailEntity detail : details) {
                records.add(new UpdatePowerTask.Record(detail.getDetailId(), detail.getDeviceId(), detail.getRecordValue()));
            }
        }
        return new UpdatePowerTask(taskId, recordDate, records);
    }
}
