/*
 * Serializable screen model of a meter reading task with plain getters and setters.
 * ChoseTaskActivity shows its name and collects its id, and E3PowerTaskAdapter shows its name,
 * status, recorder and record date.
 */
package com.aldevia.device_manage.ui.power.model;

import java.io.Serializable;

public class PowerTaskEntity implements Serializable {
    public String id;
    public String name;
    public String projectId;
    public String recordBy;
    public String recordDate;
    public String recorder;
    /**
     * Status code compared with RestfulEnum.TaskStatus values; codes outside the four known ones
     * show an empty label in E3PowerTaskAdapter.
     */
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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRecordBy(String recordBy) {
        this.recordBy = recordBy;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
