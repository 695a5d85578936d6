package com.aldevia.device_manage.ui.task.model;

public class TaskCheckInfo {
    public String resultError;
    public String resultRight;
    public int valueType;
    public boolean faultRemark;
    public boolean inputType;
    public boolean uploadImage;
    public String maxValue;
    public String minValue;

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

    public void setFaultRemark(boolean a) {
        this.faultRemark = a;
    }

    public void setMaxValue(String a) {
        this.maxValue = a;
    }

    public void setMinValue(String a) {
        this.minValue = a;
    }

    public void setResultError(String a) {
        this.resultError = a;
    }

    public void setResultRight(String a) {
        this.resultRight = a;
    }

    public void setUploadImage(boolean a) {
        this.uploadImage = a;
    }

    public void setValueType(int a) {
        this.valueType = a;
    }
}
