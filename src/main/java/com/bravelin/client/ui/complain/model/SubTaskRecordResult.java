/*
 * Reply with one sub-task's records as a list of ResultBean, each holding a list of title, content
 * and image entries, so readers go from result to contentVos to each ContentVosBean. The
 * complaintId field sits beside that nesting and is not part of any record.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class SubTaskRecordResult extends BaseResultModel {
    /**
     * Null until set; iterating needs a null check at both list levels.
     */
    private List<SubTaskRecordResult.ResultBean> result;

    public List<SubTaskRecordResult.ResultBean> getResult() {
        return result;
    }

    public void setResult(List<SubTaskRecordResult.ResultBean> result) {
        this.result = result;
    }

    // Which complaint these records belong to; the screens set it on the kept reply.
    private String complaintId;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public static class ResultBean {
        /**
         * Null until set, independently for each ResultBean.
         */
        private List<SubTaskRecordResult.ResultBean.ContentVosBean> contentVos;

        public List<SubTaskRecordResult.ResultBean.ContentVosBean> getContentVos() {
            return contentVos;
        }

        public void setContentVos(List<SubTaskRecordResult.ResultBean.ContentVosBean> contentVos) {
            this.contentVos = contentVos;
        }

        /**
         * The same three strings as InnerReplyResult's entries and the ContentRecordsBean classes,
         * but a separate type, so copying between them goes field by field.
         */
        public static class ContentVosBean {
            private String title;
            private String content;
            private String imgUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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
        }
    }
}
