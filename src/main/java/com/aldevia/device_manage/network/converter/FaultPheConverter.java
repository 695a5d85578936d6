/*
 * Converts a KnowledgeEntry.FaultPhenomenon into a FaultData with fault type 1. It keeps the
 * device type and part ids, the title and the nested fault reasons.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;

public class FaultPheConverter extends EntityConverter<KnowledgeEntry.FaultPhenomenon, FaultData> {

    @Override
    public FaultData convert(KnowledgeEntry.FaultPhenomenon faultPhenomenon) {
        FaultData faultData = new FaultData();
        faultData.setId(faultPhenomenon.id);
        faultData.setDtId(faultPhenomenon.dtId);
        faultData.setDpId(faultPhenomenon.dpId);
        faultData.setTitle(faultPhenomenon.title);
        faultData.setFaultReasons(faultPhenomenon.faultReasons);
        // FaultReasonConverter sets 2 for the same field, so these two converters produce
        // FaultData with different fault types.
        faultData.setFaultType(1);
        return faultData;
    }
}
