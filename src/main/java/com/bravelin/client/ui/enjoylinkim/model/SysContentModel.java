package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;

/**
 * Content (JSON) of a group system message: type 1 created, 2 changed (content "name:", "image:", "notice:"), 3/6 quit, 4 removed, 5 invited, 51 recalled; operatorUserId did it to targetUserIds.
 */
public class SysContentModel implements Serializable {

    private int type;
    private String content;
    private String operatorUserId;
    private String targetUserIds;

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

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getTargetUserIds() {
        return targetUserIds;
    }

    public void setTargetUserIds(String targetUserIds) {
        this.targetUserIds = targetUserIds;
    }

}
