/*
 * Prepares a LedgerDevice for local storage as a LedgerDbDevice. It copies the device's fields,
 * makes sure the stored dqId is never empty, and copies space id and device name out of baseInfo
 * into their own fields.
 */
package com.aldevia.device_manage.network.converter;

import android.text.TextUtils;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.utils.CommonUtil;

public class LedgerDeviceToDbConverter extends EntityConverter<LedgerDevice, LedgerDbDevice> {

    @Override
    public LedgerDbDevice convert(LedgerDevice infoDevice) {
        LedgerDbDevice dbDevice = new LedgerDbDevice();
        //离线编号为空时生成一个随机编号
        if (TextUtils.isEmpty(infoDevice.dqId)) {
            dbDevice.setDqId(CommonUtil.getStringRandom(6, "sunac_"));
        } else {
            dbDevice.setDqId(infoDevice.dqId);
        }
        dbDevice.setId(infoDevice.id);
        dbDevice.setProjectId(infoDevice.projectId);
        dbDevice.setProjectName(infoDevice.projectName);
        dbDevice.setDtId(infoDevice.dtId);
        dbDevice.setDtName(infoDevice.deviceTypeName);
        dbDevice.setDsId(infoDevice.dsId);
        dbDevice.setDsName(infoDevice.deviceSubjectName);
        dbDevice.setProfessionId(infoDevice.professionId);
        dbDevice.setProfessionName(infoDevice.professionName);
        dbDevice.setFullParentIds(infoDevice.fullParentIds);
        dbDevice.setBaseInfo(infoDevice.baseInfo);
        dbDevice.setDeviceAttributes(infoDevice.deviceAttributes);
        // status is written here but not restored by LedgerDeviceFromDbConverter.
        dbDevice.setStatus(infoDevice.status);
        dbDevice.setDqNo(infoDevice.dqNo);
        dbDevice.setDeviceNo(infoDevice.deviceNo);
        dbDevice.setPreDqId(infoDevice.preDqId);

        // A null baseInfo still gets stored through setBaseInfo above, but spaceId and deviceName
        // are then left unset.
        if (infoDevice.baseInfo != null) {
            dbDevice.setSpaceId(infoDevice.baseInfo.spaceId);
            dbDevice.setDeviceName(infoDevice.baseInfo.deviceName);
        }
        return dbDevice;
    }

}
