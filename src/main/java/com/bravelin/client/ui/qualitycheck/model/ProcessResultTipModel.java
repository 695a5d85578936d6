/*
 * A plain title and content pair with no request or reply base class.
 */
package com.bravelin.client.ui.qualitycheck.model;

public class ProcessResultTipModel {
    private String title;
    private String content;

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
}
