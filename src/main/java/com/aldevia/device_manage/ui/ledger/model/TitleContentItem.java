package com.aldevia.device_manage.ui.ledger.model;

public class TitleContentItem {
    public String arg0;
    public String commitTime;
    public String errorParts;
    public String errorReason;
    public String finishTime;
    public int handleMode;
    public String handlerName;
    public String materialInfo;
    public String orderNo;
    public String statusName;
    public String title;
    public String content;

    public TitleContentItem(String arg0, String orderNo) {
        this.arg0 = arg0; this.orderNo = orderNo;
    }

    public TitleContentItem(String arg0, int handleMode) {
        this.arg0 = arg0; this.handleMode = handleMode;
    }

    public TitleContentItem() {
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
