/*
 * Request body that completes handling of a complaint: it names the complaint, the workflow task
 * and the process instance, and carries the filled-in content records. StartDisposeParam,
 * ForceCloseParam and RefuseCloseParam hold the same three ids, so one kept set of values can fill
 * each of them.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class FinishDisposeParam extends BaseParamterModel {
    private String complaintId;
    private String taskId;
    private String processInstanceId;
    /**
     * Each record pairs a title with content and an image string; InnerReplyResult.ResultBean has
     * these three fields too, plus state, required and desc.
     */
    private List<FinishDisposeParam.ContentRecordsBean> contentRecords;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public List<FinishDisposeParam.ContentRecordsBean> getContentRecords() {
        return contentRecords;
    }

    public void setContentRecords(List<FinishDisposeParam.ContentRecordsBean> contentRecords) {
        this.contentRecords = contentRecords;
    }

    /**
     * A distinct nested class from FinishSubTaskParam.ContentRecordsBean although the fields
     * match, so a list of one cannot be passed as a list of the other.
     */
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
