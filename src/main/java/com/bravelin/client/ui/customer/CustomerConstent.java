/*
 * Plain holder pairing a selected name with a mark flag that starts false; it has no behaviour
 * beyond its getters and setters.
 */
package com.bravelin.client.ui.customer;

public class CustomerConstent {
    private String selectname;

    private boolean isMark = false;

    public String getSelectname() {
        return selectname;
    }

    public void setSelectname(String selectname) {
        this.selectname = selectname;
    }

    public boolean getIsMark() {
        return isMark;
    }

    public void setIsMark(boolean isMark) {
        this.isMark = isMark;
    }
}
