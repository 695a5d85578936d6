/*
 * Serializable record of one order, with public fields and mostly matching getters and setters.
 * The only derived getter is getHandleMode, which turns the int code into a display label.
 * deviceNo, id and status have setters but no getters, and statusName has a getter but no setter.
 */
package com.aldevia.device_manage.ui.ledger.model;

import com.aldevia.device_manage.ui.task.model.TaskImage;
import java.io.Serializable;
import java.util.List;

public class HistoryOrder implements java.io.Serializable {
    public int handleMode;
    /**
     * Stored and returned by reference; when this object is serialized, the list and its elements
     * are written along with it.
     */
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

    /**
     * Returns a label, not the stored int: 1 gives "维修", 2 gives "更换", 3 gives "保养", and any other
     * value, 0 included, gives an empty string. setHandleMode stores the raw int.
     */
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

    public void setAppendix(List<TaskImage> appendix) {
        this.appendix = appendix;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setErrorParts(String errorParts) {
        this.errorParts = errorParts;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setHandleMode(int handleMode) {
        this.handleMode = handleMode;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
