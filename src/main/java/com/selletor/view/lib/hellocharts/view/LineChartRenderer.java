/*
 * Lays out and paints a line chart each time draw is called, taking its data from the provider and
 * its visible range from the chart. draw first shrinks the view into the content rectangle,
 * leaving room for axis and value labels. It then paints the left-axis grid and labels, the
 * bottom-axis labels, every line's path, and last every line's points and labels. toX and toY map
 * values into content, so content must be set before the drawing helpers run.
 */
package com.selletor.view.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.selletor.view.lib.hellocharts.model.Axis;
import com.selletor.view.lib.hellocharts.model.AxisValue;
import com.selletor.view.lib.hellocharts.model.Line;
import com.selletor.view.lib.hellocharts.model.LineChartData;
import com.selletor.view.lib.hellocharts.model.PointValue;
import com.selletor.view.lib.hellocharts.model.ValueShape;
import com.selletor.view.lib.hellocharts.model.Viewport;

/**
 * Draws a line chart: the left axis' labels and grid lines, the bottom axis' labels, each line
 * through its points, the points and their value labels, all mapped from the chart's current
 * viewport into the view.
 */
public class LineChartRenderer {

    protected final float density;
    protected final float scaledDensity;
    protected final Chart chart;
    protected final LineChartDataProvider dataProvider;
    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint axisLinePaint = new Paint();
    /**
     * Reused across draws; it holds the plotting area in view pixels and is recomputed at the
     * start of each draw.
     */
    protected final Rect content = new Rect();

    public LineChartRenderer(Context context, Chart chart, LineChartDataProvider dataProvider) {
        this.chart = chart;
        this.dataProvider = dataProvider;
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        labelPaint.setTextSize(10 * scaledDensity);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Kept to at least 1 pixel so grid lines stay visible at density 1, where half the density
        // would be 0.5.
        axisLinePaint.setStrokeWidth(Math.max(1, density / 2));
    }

    public void draw(Canvas canvas, int width, int height) {
        LineChartData data = dataProvider.getLineChartData();
        Viewport v = chart.getCurrentViewport();
        // A zero-width or zero-height viewport would make toX or toY divide by zero, so nothing is
        // drawn in that case.
        if (data == null || v == null || v.width() == 0 || v.height() == 0) {
            return;
        }
        Axis axisY = data.getAxisYLeft();
        Axis axisX = data.getAxisXBottom();
        int pad = (int) (8 * density);
        int left = pad, bottom = height - pad;
        if (axisY != null) {
            axisTextPaint.setTextSize(axisY.getTextSize() * scaledDensity);
            // Makes room for the y labels: the width of "0", truncated to whole pixels, times the
            // longest label length, plus a gap. At density 2, with "0" 12.6 px wide and 4 chars,
            // left = 16 + 48 + 16 = 80.
            left += (int) axisTextPaint.measureText("0") * axisY.getMaxLabelChars() + pad;
        }
        if (axisX != null) {
            axisTextPaint.setTextSize(axisX.getTextSize() * scaledDensity);
            bottom -= (int) (axisTextPaint.getFontSpacing() + pad);
        }
        // The top leaves room for one value label plus 6 dp above the highest point.
        content.set(left, pad + (int) (labelPaint.getFontSpacing() + 6 * density), width - pad * 2, bottom);
        if (axisY != null) {
            // The text size is set again because the x-axis layout step may have changed it.
            axisTextPaint.setTextSize(axisY.getTextSize() * scaledDensity);
            axisTextPaint.setColor(axisY.getTextColor());
            axisTextPaint.setTextAlign(Paint.Align.RIGHT);
            axisLinePaint.setColor(axisY.getLineColor());
            for (AxisValue value : axisY.getValues()) {
                float y = toY(v, value.getValue());
                if (axisY.hasLines()) {
                    canvas.drawLine(content.left, y, content.right, y, axisLinePaint);
                }
                char[] label = value.getLabelAsChars();
                if (label != null) {
                    // Right-aligned a gap to the left of the plot; adding a third of the text size
                    // lowers the baseline so the label sits roughly centred on its grid line.
                    canvas.drawText(label, 0, label.length, content.left - pad, y + axisTextPaint.getTextSize() / 3, axisTextPaint);
                }
            }
        }
        if (axisX != null) {
            axisTextPaint.setTextSize(axisX.getTextSize() * scaledDensity);
            axisTextPaint.setColor(axisX.getTextColor());
            axisTextPaint.setTextAlign(Paint.Align.CENTER);
            axisLinePaint.setColor(axisX.getLineColor());
            for (AxisValue value : axisX.getValues()) {
                float x = toX(v, value.getValue());
                if (axisX.hasLines()) {
                    canvas.drawLine(x, content.top, x, content.bottom, axisLinePaint);
                }
                char[] label = value.getLabelAsChars();
                if (label != null) {
                    // Cuts each x label to maxLabelChars characters, but never fewer than one:
                    // "Monday" with a limit of 3 draws "Mon", and a limit of 0 draws "M".
                    int n = Math.min(label.length, Math.max(axisX.getMaxLabelChars(), 1));
                    canvas.drawText(label, 0, n, x, content.bottom + pad + axisTextPaint.getTextSize(), axisTextPaint);
                }
            }
        }
        canvas.save();
        // All paths are drawn before any points, so the points and labels of every line lie on top
        // of all lines.
        for (Line line : data.getLines()) {
            drawLine(canvas, v, line);
        }
        for (Line line : data.getLines()) {
            drawPointsAndLabels(canvas, v, data, line);
        }
        canvas.restore();
    }

    protected float toX(Viewport v, float x) {
        // Linear map from viewport to content: with content left 40, width 200 and viewport 0..10,
        // x = 5 lands at 40 + 5 * 200 / 10 = 140.
        return content.left + (x - v.left) * content.width() / v.width();
    }

    protected float toY(Viewport v, float y) {
        // Flips the axis so larger values go up: with content bottom 300, height 200 and viewport
        // 0..10, y = 5 lands at 300 - 100 = 200.
        return content.bottom - (y - v.bottom) * content.height() / v.height();
    }

    protected void drawLine(Canvas canvas, Viewport v, Line line) {
        if (!line.hasLines() || line.getValues().isEmpty()) {
            return;
        }
        Path path = new Path();
        boolean first = true;
        for (PointValue p : line.getValues()) {
            float x = toX(v, p.getX()), y = toY(v, p.getY());
            if (first) path.moveTo(x, y); else path.lineTo(x, y);
            first = false;
        }
        linePaint.setColor(line.getColor());
        canvas.drawPath(path, linePaint);
    }

    protected void drawPointsAndLabels(Canvas canvas, Viewport v, LineChartData data, Line line) {
        float r = 3 * density;
        pointPaint.setColor(line.getColor());
        for (PointValue p : line.getValues()) {
            float x = toX(v, p.getX()), y = toY(v, p.getY());
            if (line.hasPoints()) {
                // Draws a square of side 2r for SQUARE and a circle of radius r for any other
                // shape.
                if (line.getShape() == ValueShape.SQUARE) {
                    canvas.drawRect(x - r, y - r, x + r, y + r, pointPaint);
                } else {
                    canvas.drawCircle(x, y, r, pointPaint);
                }
            }
            // Labels every point only when labels are not limited to a selected point; the
            // baseline sits 4 dp above the top of the point.
            if (line.hasLabels() && !line.hasLabelsOnlyForSelected()) {
                drawLabel(canvas, data, line, line.getFormatter().formatChartValue(p), x, y - r - 4 * density);
            }
        }
    }

    /** Draws a value label centred above (x, baseline y), on a box of the line's colour if enabled. */
    protected void drawLabel(Canvas canvas, LineChartData data, Line line, String text, float x, float y) {
        if (data.isValueLabelBackgroundEnabled()) {
            // The box spans the text with 3 dp to spare on each side, and vertically it reaches 2
            // dp beyond the font's ascent and descent around the baseline.
            float w = labelPaint.measureText(text) / 2 + 3 * density;
            labelBackgroundPaint.setColor(line.getColor());
            canvas.drawRect(new RectF(x - w, y + labelPaint.ascent() - 2 * density, x + w, y + labelPaint.descent() + 2 * density), labelBackgroundPaint);
        }
        labelPaint.setColor(data.getValueLabelTextColor());
        canvas.drawText(text, x, y, labelPaint);
    }
}
