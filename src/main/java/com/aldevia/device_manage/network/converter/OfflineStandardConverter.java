/*
 * Maps a KnowledgeEntry.OfflineStandard into a QuestionInfo marked offline. It uses tsId as the
 * question id and copies the device type id, title, content and update time.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

public class OfflineStandardConverter extends EntityConverter<KnowledgeEntry.OfflineStandard, QuestionInfo> {

    @Override
    public QuestionInfo convert(KnowledgeEntry.OfflineStandard knowledgeEntry) {
        QuestionInfo questionInfo = new QuestionInfo();
        // Data type 1 here sets standards apart from the guide converters, which set 2.
        questionInfo.setDataType(1);

        questionInfo.setId(knowledgeEntry.tsId);
        questionInfo.setDeviceTypeId(knowledgeEntry.dtId);
        questionInfo.setContent(knowledgeEntry.content);
        questionInfo.setTitle(knowledgeEntry.title);
        questionInfo.setUpdateTime(knowledgeEntry.updateTime);
        questionInfo.setOffline(true);
        return questionInfo;
    }
}
