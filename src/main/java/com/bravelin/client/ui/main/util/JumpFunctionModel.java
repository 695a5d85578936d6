package com.bravelin.client.ui.main.util;

import java.io.Serializable;

/**
 * A workbench address of a mini program ("wx://" or "zfb://" followed by this as JSON).
 */
public class JumpFunctionModel implements Serializable {

    private String appid;
    private String path;
    private int openType;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
