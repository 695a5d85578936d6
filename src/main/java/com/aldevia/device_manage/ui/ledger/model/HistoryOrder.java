package com.aldevia.device_manage.ui.ledger.model;

import com.aldevia.device_manage.ui.task.model.TaskImage;
import java.io.Serializable;
import java.util.List;

public class HistoryOrder implements java.io.Serializable {
    public int handleMode;
    public List<TaskImage> appendix;
    public String commitTime;
    public String errorParts;
    public String errorReason;
    public String finishTime;
    public String handlerName;
    public String materialInfo;
    public String orderNo;
    public String statusName;
    public String title;
    public String deviceNo;
    public String id;
    public int status;

    public List<TaskImage> getAppendix() {
        return appendix;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public String getErrorParts() {
        return errorParts;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getHandleMode() {
        return handleMode == 1 ? "维修" : handleMode == 2 ? "更换" : handleMode == 3 ? "保养" : "";
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public void setAppendix(List<TaskImage> a) {
        this.appendix = a;
    }

    public void setCommitTime(String a) {
        this.commitTime = a;
    }

    public void setDeviceNo(String a) {
        this.deviceNo = a;
    }

    public void setErrorParts(String a) {
        this.errorParts = a;
    }

    public void setErrorReason(String a) {
        this.errorReason = a;
    }

    public void setFinishTime(String a) {
        this.finishTime = a;
    }

    public void setHandleMode(int a) {
        this.handleMode = a;
    }

    public void setHandlerName(String a) {
        this.handlerName = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setMaterialInfo(String a) {
        this.materialInfo = a;
    }

    public void setOrderNo(String a) {
        this.orderNo = a;
    }

    public void setStatus(int a) {
        this.status = a;
    }

    public void setTitle(String a) {
        this.title = a;
    }
}
