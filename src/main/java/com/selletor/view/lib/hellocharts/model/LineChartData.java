/*
 * Bundles what a line chart draws: its lines, an optional bottom and left axis, the style of the
 * value labels, and the base value. The lines list is never null, but both axes stay null until
 * set.
 */
package com.selletor.view.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** What a LineChartView draws: its lines, its axes and the style of the value labels. */
public class LineChartData {

    /**
     * Kept by reference; a null argument to setLines becomes a new empty list.
     */
    private List<Line> lines = new ArrayList<Line>();
    /**
     * Null until set, and both axis setters accept null.
     */
    private Axis axisXBottom;
    private Axis axisYLeft;
    private boolean valueLabelBackgroundEnabled = true;
    /**
     * ARGB white by default.
     */
    private int valueLabelTextColor = 0xFFFFFFFF;
    private float baseValue = 0;

    public LineChartData() {
    }

    public LineChartData(List<Line> lines) {
        setLines(lines);
    }

    public List<Line> getLines() {
        return lines;
    }

    public LineChartData setLines(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<Line>() : lines;
        return this;
    }

    public Axis getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(Axis axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public Axis getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(Axis axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    public boolean isValueLabelBackgroundEnabled() {
        return valueLabelBackgroundEnabled;
    }

    /**
     * Like the other label and axis setters, it returns void; only setLines and setBaseValue can
     * be chained.
     */
    public void setValueLabelBackgroundEnabled(boolean enabled) {
        this.valueLabelBackgroundEnabled = enabled;
    }

    public int getValueLabelTextColor() {
        return valueLabelTextColor;
    }

    public void setValueLabelsTextColor(int color) {
        this.valueLabelTextColor = color;
    }

    /** The value filled areas reach down to. */
    public float getBaseValue() {
        return baseValue;
    }

    public LineChartData setBaseValue(float baseValue) {
        this.baseValue = baseValue;
        return this;
    }
}
