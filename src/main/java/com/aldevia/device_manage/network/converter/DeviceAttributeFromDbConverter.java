/*
 * Rebuilds an API-side device attribute from a locally stored attribute row. It copies id, name,
 * the dictionary flags and the dict code field by field, and turns the stored type text back into
 * an enum constant.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

/**
 * 本地保存的设备属性转回接口的设备属性（DeviceAttributeToDbConverter 的反向）
 */
public class DeviceAttributeFromDbConverter extends EntityConverter<DeviceDbAttribute, LedgerDevice.DeviceAttribute> {
    @Override
    public LedgerDevice.DeviceAttribute convert(DeviceDbAttribute dbAttribute) {
        LedgerDevice.DeviceAttribute attribute = new LedgerDevice.DeviceAttribute();
        attribute.id = dbAttribute.getId();
        attribute.name = dbAttribute.getName();
        // Enum.valueOf needs the stored text to match an AttrType constant name exactly, case
        // included. Null throws NullPointerException and an unknown name throws
        // IllegalArgumentException, so the whole conversion fails.
        attribute.type = RestfulEnum.AttrType.valueOf(dbAttribute.getType());
        attribute.isDict = dbAttribute.getIsDict();
        attribute.isEmpty = dbAttribute.getIsEmpty();
        attribute.dictCode = dbAttribute.getDictCode();
        return attribute;
    }
}
