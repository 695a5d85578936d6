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

    public boolean isAbnormal(double a) {
        if (valueType != 2) return false; try { double min = minValue == null || minValue.isEmpty() ? -Double.MAX_VALUE : Double.parseDouble(minValue); double max = maxValue == null || maxValue.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(maxValue); return a < min || a > max; } catch (NumberFormatException e) { return false; }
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
