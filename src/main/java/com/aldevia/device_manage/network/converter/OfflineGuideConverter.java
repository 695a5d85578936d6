/*
 * Maps a KnowledgeEntry into a QuestionInfo marked offline with data type 2, like
 * ExceptionGuideConverter. It copies ids, fault reason labels, title, content and update time, but
 * not the device type and part names or the fault reason id.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public class OfflineGuideConverter extends EntityConverter<KnowledgeEntry, QuestionInfo> {

    @Override
    public QuestionInfo convert(KnowledgeEntry knowledgeEntry) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setDataType(2);

        questionInfo.setId(knowledgeEntry.id);
        questionInfo.setDeviceTypeId(knowledgeEntry.excDtId);
        questionInfo.setQfId(knowledgeEntry.excQfId);
        questionInfo.setLables(knowledgeEntry.faultReasons);
        questionInfo.setDevicePartId(knowledgeEntry.excDpId);
        questionInfo.setContent(knowledgeEntry.content);
        questionInfo.setTitle(knowledgeEntry.title);
        questionInfo.setUpdateTime(knowledgeEntry.excUpdateTime);
        questionInfo.setOffline(true);
        return questionInfo;
    }
}
