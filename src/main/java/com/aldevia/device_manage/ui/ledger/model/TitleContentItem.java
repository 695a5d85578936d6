package com.aldevia.device_manage.ui.ledger.model;

public class TitleContentItem {
    public String title;
    public String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
