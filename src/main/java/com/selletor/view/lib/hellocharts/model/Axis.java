/*
 * Holds one axis's settings for the chart renderer: its marks, whether grid lines and the
 * separating line are drawn, colours, text size and label width. Setters return the axis for
 * chaining, and the marks list is never null.
 */
package com.selletor.view.lib.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** An axis of a chart: its marks (values), text style, and grid lines across the chart. */
public class Axis {

    /**
     * Kept by reference, so later changes the caller makes to the list show up in the axis.
     */
    private List<AxisValue> values = new ArrayList<AxisValue>();
    private boolean hasLines;
    private boolean hasSeparationLine = true;
    /**
     * Both colours are ARGB ints.
     */
    private int textColor = 0xFF999999;
    private int lineColor = 0xFFDDDDDD;
    private int textSize = 12;
    private int maxLabelChars = 3;

    public Axis() {
    }

    public Axis(List<AxisValue> values) {
        setValues(values);
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public Axis setValues(List<AxisValue> values) {
        this.values = values == null ? new ArrayList<AxisValue>() : values;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasSeparationLine() {
        return hasSeparationLine;
    }

    public Axis setHasSeparationLine(boolean hasSeparationLine) {
        this.hasSeparationLine = hasSeparationLine;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public Axis setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public Axis setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return textSize;
    }

    public Axis setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }

    public Axis setMaxLabelChars(int maxLabelChars) {
        // Clamped to the range 0 to 32; for example 50 becomes 32 and -1 becomes 0.
        this.maxLabelChars = Math.max(0, Math.min(32, maxLabelChars));
        return this;
    }
}
