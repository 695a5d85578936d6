package com.pelvetra.imlibrary.model;

/**
 * Black-list parameters: the rong ids, comma-separated.
 */
public class ImBlankSettingInfo {
    private String rongIds;

    public String getRongIds() {
        return rongIds;
    }

    public void setRongIds(String rongIds) {
        this.rongIds = rongIds;
    }
}
