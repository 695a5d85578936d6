/*
 * Holds what was entered for one check: two int result codes, an abnormal reason given by id and
 * name, a remark, a result value kept as a string and a list of images. It only stores and returns
 * values; nothing here validates or derives them.
 */
package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class TaskCheckResult {
    public int checkResult;
    public int resultChoose;
    public String abnormalReasonId;
    public String abnormalReasonName;
    public String abnormalRemark;
    /**
     * Null until set; the getter returns this list itself, so adding images through it changes the
     * result.
     */
    public List<TaskImage> imageList;
    /**
     * Stored as text, so a numeric comparison must parse it first.
     */
    public String resultValue;

    public String getAbnormalReasonId() {
        return abnormalReasonId;
    }

    public String getAbnormalReasonName() {
        return abnormalReasonName;
    }

    public String getAbnormalRemark() {
        return abnormalRemark;
    }

    public int getCheckResult() {
        return checkResult;
    }

    public List<TaskImage> getImageList() {
        return imageList;
    }

    public int getResultChoose() {
        return resultChoose;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setAbnormalReasonId(String abnormalReasonId) {
        this.abnormalReasonId = abnormalReasonId;
    }

    public void setAbnormalReasonName(String abnormalReasonName) {
        this.abnormalReasonName = abnormalReasonName;
    }

    public void setAbnormalRemark(String abnormalRemark) {
        this.abnormalRemark = abnormalRemark;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public void setImageList(List<TaskImage> imageList) {
        this.imageList = imageList;
    }

    public void setResultChoose(int resultChoose) {
        this.resultChoose = resultChoose;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }
}
