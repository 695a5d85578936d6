package com.aldevia.device_manage.ui.power.model;

import java.io.Serializable;

public class PowerTaskEntity implements Serializable {
    public String id;
    public String name;
    public String projectId;
    public String recordBy;
    public String recordDate;
    public String recorder;
    public int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getRecordBy() {
        return recordBy;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getRecorder() {
        return recorder;
    }

    public int getStatus() {
        return status;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setProjectId(String a) {
        this.projectId = a;
    }

    public void setRecordBy(String a) {
        this.recordBy = a;
    }

    public void setRecordDate(String a) {
        this.recordDate = a;
    }

    public void setRecorder(String a) {
        this.recorder = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }
}
