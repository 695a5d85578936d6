package com.selletor.view.lib.hellocharts.model;

/** A mark on an axis: its position in chart values and the label shown there. */
public class AxisValue {

    private float value;
    private char[] label;

    public AxisValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public AxisValue setValue(float value) {
        this.value = value;
        return this;
    }

    public char[] getLabelAsChars() {
        return label;
    }

    public AxisValue setLabel(String label) {
        this.label = label == null ? null : label.toCharArray();
        return this;
    }
}
