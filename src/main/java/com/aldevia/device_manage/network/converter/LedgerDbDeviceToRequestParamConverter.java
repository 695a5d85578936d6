/*
 * Builds one item of the batch upload request from an offline-entered ledger device. Identifiers,
 * project, type, subject, profession, ancestry, base info, attributes and numbers are copied
 * straight across.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;

/**
 * 离线录入的设备转成批量上传的请求项
 */
public class LedgerDbDeviceToRequestParamConverter extends EntityConverter<LedgerDbDevice, LedgerDbDevice.LedgerDeviceRequestParam> {
    @Override
    public LedgerDbDevice.LedgerDeviceRequestParam convert(LedgerDbDevice device) {
        LedgerDbDevice.LedgerDeviceRequestParam param = new LedgerDbDevice.LedgerDeviceRequestParam();
        // Fields go across one for one with no checks, so nulls in the stored device reach the
        // request unchanged, and a null device throws here.
        param.dqId = device.getDqId();
        param.id = device.getId();
        param.projectId = device.getProjectId();
        param.dtId = device.getDtId();
        param.dsId = device.getDsId();
        param.professionId = device.getProfessionId();
        param.fullParentIds = device.getFullParentIds();
        param.baseInfo = device.getBaseInfo();
        param.deviceAttributes = device.getDeviceAttributes();
        param.deviceNo = device.getDeviceNo();
        param.dqNo = device.getDqNo();
        return param;
    }
}
