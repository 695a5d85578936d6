/*
 * Request body for an action on a flow sheet, posted by OfficeAutomationOperateSource. One bean
 * holds the fields for every kind of action: processId and content, plus type, forRead, title,
 * days, startTime, endTime, talkTo, turnTo and img. Any field that is not set stays null or 0.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;

public class OfficeAutomationOperateParamter extends BaseParamterModel {
    /**
     * processId, talkTo and turnTo are ints, so they are never null; an unset one reads as 0, the
     * same as an id of 0.
     */
    private int processId;
    private String content;
    private String type;
    private String forRead;
    private String title;
    /**
     * days, startTime and endTime are plain Strings, and nothing here checks their format or that
     * startTime comes before endTime.
     */
    private String days;
    private String startTime;
    private String endTime;
    private int talkTo;
    private int turnTo;

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getForRead() {
        return forRead;
    }

    public void setForRead(String forRead) {
        this.forRead = forRead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTalkTo() {
        return talkTo;
    }

    public void setTalkTo(int talkTo) {
        this.talkTo = talkTo;
    }

    public int getTurnTo() {
        return turnTo;
    }

    public void setTurnTo(int turnTo) {
        this.turnTo = turnTo;
    }

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
