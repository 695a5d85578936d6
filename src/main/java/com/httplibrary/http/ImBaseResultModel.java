package com.httplibrary.http;

/**
 * Common reply of the IM server: code 1 is success, desc explains any other code.
 */
public class ImBaseResultModel {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
