/*
 * Copies a device that has tasks in a space into the local model. id, name and no pass through
 * unchanged, while qrCodeId and typeId come from the JSON keys qrcode_id and dt_id through
 * TaskSpaceDeviceInfo's annotations.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.TaskSpaceDeviceInfo;
import com.aldevia.device_manage.ui.task.model.TaskSpaceDevice;

/**
 * 空间设备转换器
 */
public class TaskSpaceDeviceConverter extends EntityConverter<TaskSpaceDeviceInfo, TaskSpaceDevice> {
    @Override
    public TaskSpaceDevice convert(TaskSpaceDeviceInfo source) {
        TaskSpaceDevice result = new TaskSpaceDevice();
        result.setId(source.id);
        result.setName(source.name);
        result.setNo(source.no);
        result.setQrCodeId(source.qrCodeId);
        result.setTypeId(source.typeId);
        return result;
    }
}
