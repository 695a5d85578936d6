/*
 * Holds one chart point as x and y in chart values; set changes both coordinates and returns the
 * point for chaining.
 */
package com.selletor.view.lib.hellocharts.model;

/** A point of a line chart. */
public class PointValue {

    private float x;
    private float y;

    /**
     * Starts at 0, 0 until set is called.
     */
    public PointValue() {
    }

    public PointValue(float x, float y) {
        set(x, y);
    }

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
