/*
 * ORMLite entity for table tb_ptm, mapping each field to a column of the same name through
 * @DatabaseField. The database generates id, workOrderId and userId tie the row to a work order
 * and its user, and state and stateStr record progress. title, address, projectName, abbreviation,
 * content and imgValue hold the task's text and image values. ctime and updateTime are Strings, so
 * any ordering on them is textual. isUpload, uploadNum and desc track uploading, and addUploadNum
 * changes the counter in memory only.
 */
package com.bravelin.client.model.ptm.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One PTM work order kept on the device while its steps are done offline. state: 0 new, 1 done and waiting for upload, 2 uploaded, -1 upload failed, 9 report waiting (PtmDao picks 1, -1 and 9 for upload); uploadNum counts the upload attempts.
 */
@DatabaseTable(tableName = "tb_ptm")
public class PtmData implements Serializable {

    /**
     * generatedId means the database assigns id when the row is created: a new object reads 0
     * until then, and ORMLite fills the value in after create. The class declares no constructor,
     * so ORMLite builds rows through Java's default no-arg constructor; adding a constructor with
     * arguments would need an explicit no-arg one as well.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "workOrderId")
    private String workOrderId;
    @DatabaseField(columnName = "userId")
    private String userId;
    /**
     * state is an int, so a newly built object starts at 0, the new state, without any call to
     * setState.
     */
    @DatabaseField(columnName = "state")
    private int state;
    /**
     * stateStr is a separate column and is not derived from state; setState does not update it, so
     * the two must be set together to stay consistent.
     */
    @DatabaseField(columnName = "stateStr")
    private String stateStr;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "address")
    private String address;
    @DatabaseField(columnName = "projectName")
    private String projectName;
    @DatabaseField(columnName = "abbreviation")
    private String abbreviation;
    @DatabaseField(columnName = "content")
    private String content;
    /**
     * imgValue is a single String column, and nothing here limits or splits what it holds.
     */
    @DatabaseField(columnName = "imgValue")
    private String imgValue;
    @DatabaseField(columnName = "ctime")
    private String ctime;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;
    /**
     * isUpload is an int column kept apart from state, and no method here keeps the two in step.
     */
    @DatabaseField(columnName = "isUpload")
    private int isUpload;
    /**
     * uploadNum starts at 0 for a new object and is raised by addUploadNum.
     */
    @DatabaseField(columnName = "uploadNum")
    private int uploadNum;
    @DatabaseField(columnName = "desc")
    private String desc;

    /** Why the last upload of this task failed (shown when it is redone). */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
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

    public int getUploadNum() {
        return uploadNum;
    }

    public void setUploadNum(int uploadNum) {
        this.uploadNum = uploadNum;
    }

    /**
     * Example: uploadNum 2 becomes 3. The change exists only in this object until the row is
     * written back with an ORMLite update, so incrementing without saving leaves the stored count
     * unchanged.
     */
    public void addUploadNum() {
        uploadNum++;
    }

}
