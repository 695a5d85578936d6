/*
 * Shows a line chart as an Android view and acts as both the Chart and the data provider of its
 * renderer. setLineChartData stores the data, fits both viewports to it when calculation is
 * enabled, and asks for a redraw. onDraw passes the canvas and size to the renderer, which reads
 * the current viewport and the data back from this view.
 */
package com.selletor.view.lib.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.selletor.view.lib.hellocharts.model.Line;
import com.selletor.view.lib.hellocharts.model.LineChartData;
import com.selletor.view.lib.hellocharts.model.PointValue;
import com.selletor.view.lib.hellocharts.model.Viewport;

/**
 * A line chart. Its maximum viewport is computed from the data unless viewport calculation is
 * turned off, in which case the viewports set by the caller are used as they are.
 */
public class LineChartView extends View implements Chart, LineChartDataProvider {

    /**
     * Never null, because setLineChartData swaps a null argument for empty data.
     */
    private LineChartData data = new LineChartData();
    private LineChartRenderer renderer;
    private boolean viewportCalculationEnabled = true;
    private boolean interactive = true;
    private Viewport maximumViewport = new Viewport();
    private Viewport currentViewport = new Viewport();

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new LineChartRenderer(context, this, this);
    }

    public void setChartRenderer(LineChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    @Override
    public LineChartData getLineChartData() {
        return data;
    }

    public void setLineChartData(LineChartData data) {
        this.data = data == null ? new LineChartData() : data;
        if (viewportCalculationEnabled) {
            calculateViewport();
        }
        invalidate();
    }

    private void calculateViewport() {
        // Starts from the extremes so any point replaces them; with no points, minX stays above
        // maxX and both viewports are left as they were.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Line line : data.getLines()) {
            for (PointValue p : line.getValues()) {
                minX = Math.min(minX, p.getX());
                maxX = Math.max(maxX, p.getX());
                minY = Math.min(minY, p.getY());
                maxY = Math.max(maxY, p.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        // A lone point or a flat line would give zero width or height, which the renderer skips.
        // Widening by 1 turns the single point (3, 5) into left 3, right 4, bottom 5, top 6.
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
        // Viewport takes top before bottom, so the largest y is stored as top.
        maximumViewport.set(minX, maxY, maxX, minY);
        currentViewport.set(minX, maxY, maxX, minY);
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        this.viewportCalculationEnabled = enabled;
    }

    public boolean isViewportCalculationEnabled() {
        return viewportCalculationEnabled;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public Viewport getMaximumViewport() {
        // Returns a copy, so changing it does not move the chart; the current viewport is returned
        // as the live object the renderer reads.
        return new Viewport(maximumViewport);
    }

    public void setMaximumViewport(Viewport viewport) {
        // Copies the argument; a null viewport becomes all zeros.
        maximumViewport = new Viewport(viewport);
        invalidate();
    }

    @Override
    public Viewport getCurrentViewport() {
        return currentViewport;
    }

    public void setCurrentViewport(Viewport viewport) {
        currentViewport = new Viewport(viewport);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (200 * getResources().getDisplayMetrics().density);
        // Uses 200 dp wherever the measure spec leaves the size open and otherwise follows what
        // the spec allows.
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null) {
            renderer.draw(canvas, getWidth(), getHeight());
        }
    }
}
