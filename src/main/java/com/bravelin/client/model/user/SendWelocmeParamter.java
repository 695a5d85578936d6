/*
 * Request parameter whose constructor passes im/v2/operation.do to BaseParamterModel; it carries a
 * path value and two ID strings.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class SendWelocmeParamter extends BaseParamterModel {

    /**
     * Starts as "sendWelcome". setSendWelcome and setPath both overwrite this same field, so the
     * last call wins, and getSendWelcome reads it back.
     */
    private String path = "sendWelcome";
    private String userIdStr;
    private String selfImId;

    public SendWelocmeParamter() {
        super("im/v2/operation.do");
    }

    public String getSendWelcome() {
        return path;
    }

    public void setSendWelcome(String sendWelcome) {
        this.path = sendWelcome;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

    public String getSelfImId() {
        return selfImId;
    }

    public void setSelfImId(String selfImId) {
        this.selfImId = selfImId;
    }


    public void setPath(String path) {
        this.path = path;
    }
}
