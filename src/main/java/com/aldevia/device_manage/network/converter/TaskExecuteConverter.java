/*
 * Turns an online execution standard into a QuestionInfo, copying device type, title, content and
 * update time.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;

/**
 * 在线执行标准转换器：dataType 1，offline false（离线包用 OfflineStandardConverter）
 */
public class TaskExecuteConverter extends EntityConverter<KnowledgeEntry.Standard, QuestionInfo> {
    @Override
    public QuestionInfo convert(KnowledgeEntry.Standard standard) {
        QuestionInfo questionInfo = new QuestionInfo();
        questionInfo.setDataType(1);
        // sdTsId fills both id and tsId, so the two are always equal on these results. Unlike
        // KnowledgeEntry2QuestionInfoConverter, no device part id is set.
        questionInfo.setId(standard.sdTsId);
        questionInfo.setTsId(standard.sdTsId);
        questionInfo.setDeviceTypeId(standard.dtId);
        questionInfo.setTitle(standard.title);
        questionInfo.setContent(standard.content);
        questionInfo.setUpdateTime(standard.updateTime);
        questionInfo.setOffline(false);
        return questionInfo;
    }
}
