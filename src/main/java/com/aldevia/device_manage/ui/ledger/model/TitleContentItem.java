package com.aldevia.device_manage.ui.ledger.model;

public class TitleContentItem {
    public String content;
    public String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
