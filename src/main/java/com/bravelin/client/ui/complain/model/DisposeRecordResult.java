/*
 * Reply listing the handling records of one complaint, the answer to a DisposeRecordParam request.
 * Each ResultBean is one record with its text, an image string, a creation date and three ids, all
 * kept as strings.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class DisposeRecordResult extends BaseResultModel {
    /**
     * Null until set; records keep list order and nothing here sorts them by createDate.
     */
    private List<DisposeRecordResult.ResultBean> result;

    public List<DisposeRecordResult.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<DisposeRecordResult.ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;
        /**
         * One image string per record, stored unparsed.
         */
        private String imgUrl;
        private String createDate;
        private String complaintId;
        /**
         * processId and contentId are ids separate from complaintId; this class only stores them
         * and does not relate them.
         */
        private String processId;
        private String contentId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getComplaintId() {
            return complaintId;
        }

        public void setComplaintId(String complaintId) {
            this.complaintId = complaintId;
        }

        public String getProcessId() {
            return processId;
        }

        public void setProcessId(String processId) {
            this.processId = processId;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }
    }
}
