/*
 * Wraps a knowledge-base entry as a QuestionInfo, copying title, content and update time into the
 * generic question fields.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

/**
 * 执行标准详情转换器：dataType 1，offline false
 */
public class KnowledgeEntry2QuestionInfoConverter extends EntityConverter<KnowledgeEntry, QuestionInfo> {
    @Override
    public QuestionInfo convert(KnowledgeEntry knowledgeEntry) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setDataType(1);
        questionInfo.setId(knowledgeEntry.id);
        questionInfo.setTitle(knowledgeEntry.title);
        questionInfo.setContent(knowledgeEntry.content);
        // The entry's exc-prefixed type and part ids fill the question's device type and part ids,
        // while the question id is the entry's own id.
        questionInfo.setDeviceTypeId(knowledgeEntry.excDtId);
        questionInfo.setDevicePartId(knowledgeEntry.excDpId);
        questionInfo.setUpdateTime(knowledgeEntry.excUpdateTime);
        questionInfo.setOffline(false);
        return questionInfo;
    }
}
