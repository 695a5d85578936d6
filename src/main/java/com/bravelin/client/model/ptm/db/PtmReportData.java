/*
 * Maps each row of the ORMLite table tb_ptm_report onto one instance: ORMLite reads and writes the
 * annotated fields directly, and the getters and setters only expose them to the rest of the app.
 * Every columnName repeats its field name, so renaming a Java field leaves the stored column
 * unchanged, while editing a columnName points at a column that existing databases do not have.
 */
package com.bravelin.client.model.ptm.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An event reported from a PTM work order while offline: its text and local photos (imgValue, comma-separated), uploaded by PtmService with the order.
 */
@DatabaseTable(tableName = "tb_ptm_report")
public class PtmReportData implements Serializable {

    /**
     * ORMLite assigns this key on insert and writes it back into the object, so a new record keeps
     * the default 0 until it has been created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "workOrderId")
    private String workOrderId;
    @DatabaseField(columnName = "userId")
    private String userId;
    /**
     * Stored as a plain int next to the text in stateStr; nothing here keeps the two in step.
     */
    @DatabaseField(columnName = "state")
    private int state;
    @DatabaseField(columnName = "stateStr")
    private String stateStr;
    @DatabaseField(columnName = "content")
    private String content;
    @DatabaseField(columnName = "imgValue")
    private String imgValue;
    /**
     * Both times are kept as text, so ORMLite does no date conversion and any ordering on these
     * columns compares strings.
     */
    @DatabaseField(columnName = "ctime")
    private String ctime;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;
    /**
     * An int flag rather than a boolean; a freshly built record starts at 0.
     */
    @DatabaseField(columnName = "isUpload")
    private int isUpload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgValue() {
        return imgValue;
    }

    public void setImgValue(String imgValue) {
        this.imgValue = imgValue;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

}
