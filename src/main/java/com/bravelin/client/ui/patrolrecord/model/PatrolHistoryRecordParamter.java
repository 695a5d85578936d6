/*
 * Request parameters for patrol history, filtered by a single createDate string and sent to the
 * path handed to the base constructor.
 */
package com.bravelin.client.ui.patrolrecord.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class PatrolHistoryRecordParamter extends BaseParamterModel {
    public PatrolHistoryRecordParamter() {
        super("bravelin/inspect/getHistory.do");
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
