package com.aldevia.device_manage.ui.task.model;

import java.util.List;

public class TaskCheckResult {
    public Object abnormalReasonId;
    public Object abnormalReasonName;
    public String abnormalRemark;
    public String checkResult;
    public List<TaskImage> imageList;
    public String resultChoose;
    public String resultValue;

    public Object getAbnormalReasonId() {
        return abnormalReasonId;
    }

    public Object getAbnormalReasonName() {
        return abnormalReasonName;
    }

    public String getAbnormalRemark() {
        return abnormalRemark;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public List<TaskImage> getImageList() {
        return imageList;
    }

    public String getResultChoose() {
        return resultChoose;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setAbnormalReasonId(Object a) {
        this.abnormalReasonId = a;
    }

    public void setAbnormalReasonName(Object a) {
        this.abnormalReasonName = a;
    }

    public void setAbnormalRemark(String a) {
        this.abnormalRemark = a;
    }

    public void setCheckResult(String a) {
        this.checkResult = a;
    }

    public void setImageList(List<TaskImage> a) {
        this.imageList = a;
    }

    public void setResultChoose(String a) {
        this.resultChoose = a;
    }

    public void setResultValue(String a) {
        this.resultValue = a;
    }
}
