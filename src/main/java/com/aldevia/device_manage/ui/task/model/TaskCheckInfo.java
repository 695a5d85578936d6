package com.aldevia.device_manage.ui.task.model;

public class TaskCheckInfo {
    public String resultError;
    public String resultRight;
    public int valueType;
    public boolean faultRemark;
    public boolean inputType;
    public boolean uploadImage;

    public String getResultError() {
        return resultError;
    }

    public String getResultRight() {
        return resultRight;
    }

    public int getValueType() {
        return valueType;
    }

    public void isAbnormal(double a) {
        
    }

    public boolean isFaultRemark() {
        return faultRemark;
    }

    public boolean isInputType() {
        return inputType;
    }

    public boolean isUploadImage() {
        return uploadImage;
    }
}
