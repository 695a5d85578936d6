/*
 * Immutable title and content pair; both fields are final and set only in the constructor, so a
 * row cannot change after creation.
 */
package com.aldevia.device_manage.ui.ledger.model;

/**
 * 维修工单详情里的一行：标题和内容
 */
public class TitleContentItem {
    private final String title;
    private final String content;

    public TitleContentItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
