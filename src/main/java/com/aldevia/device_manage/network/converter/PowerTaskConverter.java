/*
 * Turns a meter-reading task from the server into its local entity. Id, name, project, recordBy,
 * recorder, record date and status are copied unchanged.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.power.model.PowerTask;
import com.aldevia.device_manage.ui.power.model.PowerTaskEntity;

/**
 * 抄表任务转换器
 */
public class PowerTaskConverter extends EntityConverter<PowerTask, PowerTaskEntity> {
    @Override
    public PowerTaskEntity convert(PowerTask source) {
        PowerTaskEntity result = new PowerTaskEntity();
        // No field is parsed or defaulted, so a value the server leaves null stays null in the
        // saved entity.
        result.setId(source.id);
        result.setName(source.name);
        result.setProjectId(source.projectId);
        result.setRecordBy(source.recordBy);
        result.setRecorder(source.recorder);
        result.setRecordDate(source.recordDate);
        result.setStatus(source.status);
        return result;
    }
}
