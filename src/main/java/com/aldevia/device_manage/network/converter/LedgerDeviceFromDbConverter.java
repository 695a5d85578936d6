/*
 * Rebuilds a LedgerDevice from its stored LedgerDbDevice form by assigning the device's public
 * fields from the row's getters. It mostly reverses LedgerDeviceToDbConverter.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;

public class LedgerDeviceFromDbConverter extends EntityConverter<LedgerDbDevice, LedgerDevice> {
    @Override
    public LedgerDevice convert(LedgerDbDevice dbDevice) {
        // status is not read back here, although LedgerDeviceToDbConverter writes it, so the
        // result keeps LedgerDevice's initial status.
        LedgerDevice device = new LedgerDevice();
        device.id = dbDevice.getId();
        device.projectId = dbDevice.getProjectId();
        device.projectName = dbDevice.getProjectName();
        device.dtId = dbDevice.getDtId();
        // The stored dtName and dsName map back to deviceTypeName and deviceSubjectName, mirroring
        // the renames in the other direction.
        device.deviceTypeName = dbDevice.getDtName();
        device.dsId = dbDevice.getDsId();
        device.deviceSubjectName = dbDevice.getDsName();
        device.professionId = dbDevice.getProfessionId();
        device.professionName = dbDevice.getProfessionName();
        device.fullParentIds = dbDevice.getFullParentIds();
        device.baseInfo = dbDevice.getBaseInfo();
        device.deviceAttributes = dbDevice.getDeviceAttributes();
        device.dqId = dbDevice.getDqId();
        device.dqNo = dbDevice.getDqNo();
        device.deviceNo = dbDevice.getDeviceNo();
        device.preDqId = dbDevice.getPreDqId();
        return device;
    }
}
