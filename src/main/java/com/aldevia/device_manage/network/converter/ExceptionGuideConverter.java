/*
 * Maps a KnowledgeEntry into a QuestionInfo with data type 2 that is marked not offline. It copies
 * title, content, update time, the device type and part names and ids, the fault reasons and their
 * id.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public class ExceptionGuideConverter extends EntityConverter<KnowledgeEntry, QuestionInfo> {

    @Override
    public QuestionInfo convert(KnowledgeEntry knowledgeEntry) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setId(knowledgeEntry.id);
        questionInfo.setTitle(knowledgeEntry.title);
        questionInfo.setDeviceTypeName(knowledgeEntry.excDevTypeName);
        questionInfo.setDevicePartName(knowledgeEntry.excDevPartName);
        questionInfo.setLables(knowledgeEntry.faultReasons);
        questionInfo.setDeviceTypeId(knowledgeEntry.excDtId);
        questionInfo.setDevicePartId(knowledgeEntry.excDpId);
        questionInfo.setQfId(knowledgeEntry.excQfId);
        // faultReasons is already stored whole as the labels above. Its id is read only when it is
        // present, so a null leaves the fault reason id unset.
        if (knowledgeEntry.faultReasons != null) {
            questionInfo.setFaultReasonId(knowledgeEntry.faultReasons.id);
        }
        questionInfo.setContent(knowledgeEntry.content);
        questionInfo.setUpdateTime(knowledgeEntry.excUpdateTime);
        // OfflineGuideConverter uses the same data type 2 but sets offline to true and skips the
        // names and fault reason id.
        questionInfo.setDataType(2);
        questionInfo.setOffline(false);
        return questionInfo;
    }
}
