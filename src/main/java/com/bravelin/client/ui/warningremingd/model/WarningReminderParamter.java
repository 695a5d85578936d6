/*
 * Paging request for smarthome/getMsgList.do with a page size and a page number; the path goes to
 * the base constructor.
 */
package com.bravelin.client.ui.warningremingd.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class WarningReminderParamter extends BaseParamterModel {
    public WarningReminderParamter() {
        super("smarthome/getMsgList.do");
    }

    /**
     * Both are ints and read 0 until set.
     */
    private int pageSize;
    private int pageNo;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
