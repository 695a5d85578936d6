package com.pelvetra.imlibrary.model;

/**
 * Content of a local system message: a type code and its text.
 */
public class ImSysContentModel {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
