/*
 * Turns one PowerTaskDetail into a PowerTaskDetailEntity. Plain fields are copied first, with the
 * source's parentId becoming the entity id and its own id becoming the detail id. Space data,
 * names and a display attribute list are added only when the energy device and its base info both
 * exist. The attribute list is added only when that device also carries attributes.
 */
package com.aldevia.device_manage.network.converter;

import android.text.TextUtils;

import com.aldevia.device_manage.ui.power.model.PowerTaskDetail;
import com.aldevia.device_manage.ui.power.model.PowerTaskDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 能源服务详情转换
 */

public class PowerDetailConverter extends EntityConverter<PowerTaskDetail, PowerTaskDetailEntity> {
    @Override
    public PowerTaskDetailEntity convert(PowerTaskDetail source) {
        PowerTaskDetailEntity result = new PowerTaskDetailEntity();
        result.setId(source.parentId);
        result.setDetailId(source.id);
        result.setDeviceId(source.deviceId);
        result.setDeviceNo(source.deviceNo);
        // A recordValue of zero marks the entry as not filled (未填写), and any other value, for
        // example 15, marks it as filled (已填写).
        result.setStatus(source.recordValue == 0 ? "未填写" : "已填写");
        result.setEnergyDevice(source.energyDevice);
        result.setLastRecordValue(source.lastRecValue);
        result.setRecordValue(source.recordValue);
        result.setQrCodeNo(source.qrcodeNo);
        if (source.energyDevice != null && source.energyDevice.deviceBaseInfo != null) {
            PowerTaskDetail.DeviceBaseInfo deviceBaseInfo = source.energyDevice.deviceBaseInfo;
            result.setSpaceId(deviceBaseInfo.spaceId);
            result.setSpaceName(deviceBaseInfo.spaceName);
            // The two parts are joined with no separator, so a device name of Meter and a deviceNo
            // of 01 give Meter01.
            String deviceFullName = deviceBaseInfo.deviceName + source.deviceNo;
            result.setDeviceFullName(deviceFullName);
            // The fixed entries are added only when at least one source attribute exists; a null
            // or empty list leaves the attribute list unset.
            if (source.energyDevice.deviceAttributes != null && !source.energyDevice.deviceAttributes.isEmpty()) {
                List<PowerTaskDetail.DeviceAttribute> deviceAttributes = new ArrayList<>();
                //添加设备名称的固定属性
                PowerTaskDetail.DeviceAttribute deviceNameAttr = new PowerTaskDetail.DeviceAttribute("device_name", source.energyDevice.deviceBaseInfo.deviceName, "设备名称");
                deviceAttributes.add(deviceNameAttr);
                // After device_name, only energy_factory_no and energy_meter_no attributes are
                // listed, in source order; every other id is dropped. energy_factory_no also sets
                // the device name to the base name joined with its value, and energy_item only
                // sets the sub item. If an id repeats, each copy is listed and the last value
                // wins.
                for (PowerTaskDetail.DeviceAttribute deviceAttribute : source.energyDevice.deviceAttributes) {
                    if (deviceAttribute.id.equals("energy_factory_no")) {
                        deviceAttributes.add(deviceAttribute);
                        result.setDeviceName(deviceBaseInfo.deviceName + deviceAttribute.value);
                    }
                    if (deviceAttribute.id.equals("energy_meter_no")) {
                        deviceAttributes.add(deviceAttribute);
                    }
                    if (deviceAttribute.id.equals("energy_item")) {
                        result.setSubItem(deviceAttribute.value);
                    }
                }
                //添加设备位置的固定属性
                PowerTaskDetail.DeviceAttribute deviceSpaceAttr = new PowerTaskDetail.DeviceAttribute("device_space", source.energyDevice.deviceBaseInfo.spaceName, "仪表位置");
                deviceAttributes.add(deviceSpaceAttr);
                //添加二维码编码的固定属性
                PowerTaskDetail.DeviceAttribute qrCodeAttr = new PowerTaskDetail.DeviceAttribute("qr_code_no", TextUtils.isEmpty(source.qrcodeNo) ? "" : source.qrcodeNo, "二维码编码");
                deviceAttributes.add(qrCodeAttr);
                result.setDeviceAttributes(deviceAttributes);
            }
        }
        return result;
    }
}
