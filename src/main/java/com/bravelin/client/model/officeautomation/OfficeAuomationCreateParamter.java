/*
 * Request body for creating an office-automation item: text fields for title, content, type,
 * image, day count and start and end times, plus the approver list. OfficeAuomationCreateSource
 * turns it into JSON with GsonUtil and posts it.
 */
package com.bravelin.client.model.officeautomation;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class OfficeAuomationCreateParamter extends BaseParamterModel {
    private String content;
    private String title;
    private String type;
    /**
     * Each ApproversInfo pairs an employee id with its step; the list is sent in the order given,
     * and this class does no sorting or checking.
     */
    private List<ApproversInfo> approvers;
    private String img;
    /**
     * Kept as a String like the times, so no numeric check or format is applied here.
     */
    private String days;
    private String startTime;
    private String endTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ApproversInfo> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<ApproversInfo> approvers) {
        this.approvers = approvers;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
