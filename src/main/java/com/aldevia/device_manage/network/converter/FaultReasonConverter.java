/*
 * Wraps a KnowledgeEntry.FaultReason as a FaultData with fault type 2. The reason's name becomes
 * the title.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.FaultData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;

public class FaultReasonConverter extends EntityConverter<KnowledgeEntry.FaultReason, FaultData> {
    @Override
    public FaultData convert(KnowledgeEntry.FaultReason faultPhenomenon) {
        FaultData faultData = new FaultData();
        // The reason's id goes into faultReasonId, not id, so the FaultData's own id is never set
        // here.
        faultData.setFaultReasonId(faultPhenomenon.id);
        faultData.setTitle(faultPhenomenon.name);
        faultData.setFaultType(2);
        return faultData;
    }
}
