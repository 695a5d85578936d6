package com.pelvetra.imlibrary.model;

/**
 * One session's settings as sent to /v1/session/setting/update (statuses as "0"/"1").
 */
public class ImSessionSettingInfo {
    private String sessionId;
    private String noticeStatus;
    private String topStatus;
    private String extra;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNoticeStatus() {
        return noticeStatus;
    }

    public void setNoticeStatus(String noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
