/*
 * Turns one stored meter reading into the record item of a submit request. It passes detail id,
 * device id and reading value to the Record constructor in that order.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;
import com.aldevia.device_manage.ui.power.model.UpdatePowerTask;

/**
 * 一条设备读数转成提交请求里的读数项
 */
public class RecordValueConverter extends EntityConverter<PowerTaskDetailEntity, UpdatePowerTask.Record> {
    @Override
    public UpdatePowerTask.Record convert(PowerTaskDetailEntity detail) {
        return new UpdatePowerTask.Record(detail.getDetailId(), detail.getDeviceId(), detail.getRecordValue());
    }
}
