/*
 * Serializable record for one knowledge-base or question-base result, with a private field and a
 * plain getter and setter for each. It merges the ids and names found across the KnowledgeEntry
 * types with a dataType tag, an offline flag and a fault reason object, and
 * QuestionInfoListAdapter binds it row by row.
 */
package com.aldevia.device_manage.ui.knowledge.model;

import java.io.Serializable;

/**
 * 知识库/问题库查询数据实体
 */
public class QuestionInfo implements Serializable {
    /**
     * Serialization needs every field type to be serializable, which holds for lables because
     * KnowledgeEntry.FaultReason implements Serializable.
     */
    private String id;
    /**
     * False until setOffline is called.
     */
    private boolean offline;
    /**
     * 设备类型id
     */
    private String deviceTypeId;
    /**
     * 部件类型id
     */
    private String devicePartId;
    /**
     * 故障现象id
     */
    private String qfId;

    /**
     * A single FaultReason, read and written through getLables and setLables.
     */
    private KnowledgeEntry.FaultReason lables;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;

    /**
     * 数据分类：0,典型困扰；1,指导手册；3,问答记录；
     */
    private int dataType;

    /**
     * 部件名称
     */
    private String devicePartName;

    /**
     * 设备类型名称
     */
    private String deviceTypeName;

    /**
     * 时间
     */
    private String updateTime;

    private String faultReasonId;//问题分类和故障原因id

    private String tsId;//指导手册专属

    /**
     * The getters and setters only read or write their field; none checks, copies or defaults a
     * value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDevicePartId() {
        return devicePartId;
    }

    public void setDevicePartId(String devicePartId) {
        this.devicePartId = devicePartId;
    }

    public String getQfId() {
        return qfId;
    }

    public void setQfId(String qfId) {
        this.qfId = qfId;
    }

    public String getDevicePartName() {
        return devicePartName;
    }

    public void setDevicePartName(String devicePartName) {
        this.devicePartName = devicePartName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public KnowledgeEntry.FaultReason getLables() {
        return lables;
    }

    public void setLables(KnowledgeEntry.FaultReason lables) {
        this.lables = lables;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only 0, 1 and 3 are listed above, but nothing here checks the value, so any int is stored as
     * given.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Boolean getter named isOffline, following the usual Java bean form.
     */
    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFaultReasonId() {
        return faultReasonId;
    }

    public void setFaultReasonId(String faultReasonId) {
        this.faultReasonId = faultReasonId;
    }

    public String getTsId() {
        return tsId;
    }

    public void setTsId(String tsId) {
        this.tsId = tsId;
    }
}
