package com.bravelin.client.ui.h5.model;

import java.io.Serializable;

/** An item of the H5 page's "more" menu: type 0 opens content as a URL, type 1 is the share item. */
public class FunctionMenu  implements Serializable {

    private int type;
    private String title;
    private int icon;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
