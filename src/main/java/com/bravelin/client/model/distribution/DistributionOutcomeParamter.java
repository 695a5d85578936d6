/*
 * Request that reports an outcome for a distribution order: a status, a note and a picture url,
 * all tied to orderNo. These are the same status, note and imgUrl fields that a
 * DistributionDetailsResult.ProcessesDetails step carries.
 */
package com.bravelin.client.model.distribution;

import com.bravelin.client.model.base.BaseParamterModel;

public class DistributionOutcomeParamter extends BaseParamterModel {
    private String orderNo;
    private String note;
    /**
     * A single url string; nothing here joins several pictures together.
     */
    private String imgUrl;
    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
