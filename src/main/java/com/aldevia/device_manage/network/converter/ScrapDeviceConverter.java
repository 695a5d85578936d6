/*
 * Builds a ScrapDevice from a LedgerDevice. Identity, profession, subject and type fields are
 * copied straight across. Each value held in baseInfo is read with its own fallback for when
 * baseInfo is null, and the two dates are reformatted. Device attributes are copied one to one,
 * keeping their order.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.approval.model.ScrapDevice;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 台账设备转报废设备
 */

public class ScrapDeviceConverter extends EntityConverter<LedgerDevice, ScrapDevice> {
    @Override
    public ScrapDevice convert(LedgerDevice source) {
        ScrapDevice result = new ScrapDevice();
        result.setId(source.id);
        // Each baseInfo read below falls back on its own when baseInfo is null: text becomes an
        // empty string, the count and number type become 0, and the parent space ids become a new
        // empty list.
        result.setName(source.baseInfo != null ? source.baseInfo.deviceName : "");
        result.setNo(source.deviceNo);
        result.setProfessionId(source.professionId);
        result.setProfessionName(source.professionName);
        result.setSubjectId(source.dsId);
        result.setSubjectName(source.deviceSubjectName);
        result.setTypeId(source.dtId);
        result.setTypeName(source.deviceTypeName);
        result.setSpaceId(source.baseInfo != null ? source.baseInfo.spaceId : "");
        result.setSpaceName(source.baseInfo != null ? source.baseInfo.spaceName : "");
        result.setSpaceDesc(source.baseInfo != null ? source.baseInfo.spaceDesc : "");
        result.setSpaceParentIds(source.baseInfo != null ? source.baseInfo.spaceParentIds : new ArrayList<>());
        result.setBrand(source.baseInfo != null ? source.baseInfo.brand : "");
        result.setModel(source.baseInfo != null ? source.baseInfo.model : "");
        result.setNum(source.baseInfo != null ? source.baseInfo.deviceNum : 0);
        result.setNumberType(source.baseInfo != null ? source.baseInfo.numType.getValue() : 0);
        // startDt and qualityEndDt are parsed with the FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern
        // and rewritten with DateUtil.dateFormatYMD.
        result.setStartDate(source.baseInfo != null ? DateUtil.getStringByFormat(source.baseInfo.startDt, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatYMD) : "");
        result.setQualityEndDate(source.baseInfo != null ? DateUtil.getStringByFormat(source.baseInfo.qualityEndDt, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatYMD) : "");
        // The attribute list is always set, and it is empty when the ledger device has no
        // attributes, so callers get a list rather than null.
        List<ScrapDevice.DeviceAttribute> attributes = new ArrayList<>();
        if (source.deviceAttributes != null) {
            for (LedgerDevice.DeviceAttribute deviceAttribute : source.deviceAttributes) {
                ScrapDevice.DeviceAttribute scrapDeviceAttribute = new ScrapDevice.DeviceAttribute(deviceAttribute.id, deviceAttribute.value, deviceAttribute.name, deviceAttribute.type, deviceAttribute.isEmpty, deviceAttribute.isDict, deviceAttribute.dictCode);
                attributes.add(scrapDeviceAttribute);
            }
        }
        result.setDeviceAttributes(attributes);

        return result;
    }
}
