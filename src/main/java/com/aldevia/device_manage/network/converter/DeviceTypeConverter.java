/*
 * Turns an API device type into the locally saved form. It copies ids, names, the part, attribute
 * ids and the full ancestor id and name strings, and encodes the numbering mode as an int.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.network.model.DeviceType;
import com.aldevia.device_manage.ui.ledger.model.DeviceTypeSer;

/**
 * 设备类型转成本地保存的设备类型
 */
public class DeviceTypeConverter extends EntityConverter<DeviceType, DeviceTypeSer> {
    @Override
    public DeviceTypeSer convert(DeviceType source) {
        DeviceTypeSer result = new DeviceTypeSer();
        result.setId(source.id);
        result.setDsId(source.deviceSubjectId);
        result.setDevSubName(source.deviceSubName);
        result.setDevTypeName(source.deviceTypeName);
        // The numbering mode is stored as an int: ONE_CLASS_FOR_CODE becomes 2 and every other
        // value becomes 1, null included, since == on an enum never throws.
        result.setNumType(source.numType == RestfulEnum.NumType.ONE_CLASS_FOR_CODE ? 2 : 1);
        result.setDevicePart(source.devicePart);
        result.setDevAttrIds(source.devAttrIds);
        result.setFullParentIds(source.fullParentIds);
        result.setFullParentNames(source.fullParentNames);
        return result;
    }
}
