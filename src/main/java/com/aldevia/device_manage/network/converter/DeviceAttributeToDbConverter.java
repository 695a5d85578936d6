/*
 * Flattens a LedgerDevice.DeviceAttribute into a DeviceDbAttribute for storage, copying the fields
 * one to one.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.ledger.model.DeviceDbAttribute;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public class DeviceAttributeToDbConverter extends EntityConverter<LedgerDevice.DeviceAttribute, DeviceDbAttribute> {

    @Override
    public DeviceDbAttribute convert(LedgerDevice.DeviceAttribute deviceAttribute) {
        DeviceDbAttribute dbAttribute = new DeviceDbAttribute();
        dbAttribute.setId(deviceAttribute.id);
        dbAttribute.setName(deviceAttribute.name);
        // The type is stored as its getValue() result, so a null type throws NullPointerException
        // here.
        dbAttribute.setType(deviceAttribute.type.getValue());
        dbAttribute.setIsDict(deviceAttribute.isDict);
        dbAttribute.setIsEmpty(deviceAttribute.isEmpty);
        dbAttribute.setDictCode(deviceAttribute.dictCode);
        return dbAttribute;
    }
}
