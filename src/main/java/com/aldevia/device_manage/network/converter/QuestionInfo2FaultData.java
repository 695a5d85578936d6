/*
 * Maps a QuestionInfo to a FaultData by copying its device part id, device type id, id, fault
 * reason id and title, and fixes the fault type at 2 for every result.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public class QuestionInfo2FaultData extends EntityConverter<QuestionInfo, FaultData> {
    @Override
    public FaultData convert(QuestionInfo source) {
        FaultData result = new FaultData();
        result.setDpId(source.getDevicePartId());
        result.setDtId(source.getDeviceTypeId());
        result.setId(source.getId());
        result.setFaultReasonId(source.getFaultReasonId());
        result.setTitle(source.getTitle());
        result.setFaultType(2);

        return result;
    }
}
