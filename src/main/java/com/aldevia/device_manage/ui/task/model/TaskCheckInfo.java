/*
 * Holds the rules for one check item, including bounds stored as strings and flags for remark,
 * input and image upload. isAbnormal applies the bounds to a measured value.
 */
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

    public boolean isAbnormal(double value) {
        // Only value type 2 is range-checked; other types never count as abnormal. Empty or null
        // bounds are open, using -Double.MAX_VALUE rather than Double.MIN_VALUE, which is the
        // smallest positive double. With minValue "10" and maxValue "20", 25 is abnormal and 15 is
        // not; with minValue empty, -1000 is not. A bound that fails to parse makes the result
        // false.
        if (valueType != 2) return false; try { double min = minValue == null || minValue.isEmpty() ? -Double.MAX_VALUE : Double.parseDouble(minValue); double max = maxValue == null || maxValue.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(maxValue); return value < min || value > max; } catch (NumberFormatException e) { return false; }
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

    public void setFaultRemark(boolean faultRemark) {
        this.faultRemark = faultRemark;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setResultError(String resultError) {
        this.resultError = resultError;
    }

    public void setResultRight(String resultRight) {
        this.resultRight = resultRight;
    }

    public void setUploadImage(boolean uploadImage) {
        this.uploadImage = uploadImage;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
