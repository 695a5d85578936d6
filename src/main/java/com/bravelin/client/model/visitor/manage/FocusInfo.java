package com.bravelin.client.model.visitor.manage;

import java.util.List;

/**
 * One catalogue of a visitor's extra information (the pass's "focus" JSON is a list of these):
 * its name and its lines.
 */
public class FocusInfo {

    private String focusName;

    private List<String> itemList;

    public String getFocusName() {
        return focusName;
    }

    public void setFocusName(String focusName) {
        this.focusName = focusName;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
    }
}
