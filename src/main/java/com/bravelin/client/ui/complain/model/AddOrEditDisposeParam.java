/*
 * Holds four String fields, complaintId, content, imgUrl and contentId, on top of
 * BaseParamterModel. Each setter stores its argument as given; nothing here relates contentId to
 * complaintId or checks that imgUrl is set.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class AddOrEditDisposeParam extends BaseParamterModel {
    private String complaintId;
    private String content;
    /**
     * A single String; this class neither splits nor validates it.
     */
    private String imgUrl;
    private String contentId;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
