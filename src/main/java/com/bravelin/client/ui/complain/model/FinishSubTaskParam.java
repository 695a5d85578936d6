/*
 * Request body that completes one sub-task, identified only by subTaskId, with its list of content
 * records. Unlike FinishDisposeParam it carries no complaint, task or process instance id.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class FinishSubTaskParam extends BaseParamterModel {
    private String subTaskId;
    /**
     * Null until set; each record is a title, content and image string, the same shape as
     * FinishDisposeParam's records but a different type, so copying between them goes field by
     * field.
     */
    private List<FinishSubTaskParam.ContentRecordsBean> contentRecords;

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public List<FinishSubTaskParam.ContentRecordsBean> getContentRecords() {
        return contentRecords;
    }

    public void setContentRecords(List<FinishSubTaskParam.ContentRecordsBean> contentRecords) {
        this.contentRecords = contentRecords;
    }

    public static class ContentRecordsBean {
        private String content;
        private String title;
        private String imgUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
