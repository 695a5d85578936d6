/*
 * Describes one line for the chart renderer: its points, colour, point shape, cubic or straight
 * segments, fill, labels, gradient, and the formatter that turns a point into label text. All
 * setters except setValues return the line for chaining. The points list and the formatter are
 * never null, because a null list becomes an empty one and a null formatter is ignored.
 */
package com.selletor.view.lib.hellocharts.model;

import com.selletor.view.lib.hellocharts.formatter.LineChartValueFormatter;
import com.selletor.view.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import com.selletor.view.lib.hellocharts.util.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/** One line of a line chart: its points and how they are drawn. */
public class Line {

    /**
     * Kept by reference, so points the caller adds to the list later become part of the line.
     */
    private List<PointValue> values = new ArrayList<PointValue>();
    private int color = ChartUtils.DEFAULT_COLOR;
    private ValueShape shape = ValueShape.CIRCLE;
    private boolean cubic;
    private boolean filled;
    private boolean hasLabels;
    private boolean hasLabelsOnlyForSelected;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private boolean hasGradientToTransparent;
    /**
     * By default a label shows y with no decimals, rounded half up; for example 2.5 becomes "3".
     */
    private LineChartValueFormatter formatter = new SimpleLineChartValueFormatter();

    public Line() {
    }

    public Line(List<PointValue> values) {
        setValues(values);
    }

    public List<PointValue> getValues() {
        return values;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setValues(List<PointValue> values) {
        this.values = values == null ? new ArrayList<PointValue>() : values;
    }

    public int getColor() {
        return color;
    }

    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    public ValueShape getShape() {
        return shape;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public boolean isCubic() {
        return cubic;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public boolean isFilled() {
        return filled;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public Line setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        this.hasLabelsOnlyForSelected = hasLabelsOnlyForSelected;
        return this;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public Line setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public Line setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
        return this;
    }

    public boolean hasGradientToTransparent() {
        return hasGradientToTransparent;
    }

    public Line setHasGradientToTransparent(boolean hasGradientToTransparent) {
        this.hasGradientToTransparent = hasGradientToTransparent;
        return this;
    }

    public LineChartValueFormatter getFormatter() {
        return formatter;
    }

    public Line setFormatter(LineChartValueFormatter formatter) {
        // A null argument keeps the current formatter.
        if (formatter != null) {
            this.formatter = formatter;
        }
        return this;
    }
}
