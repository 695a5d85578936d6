/*
 * Draws five stars from a mark held between 0 and 5. Each star is first drawn grey, then overdrawn
 * gold, clipped to its whole width or its left half. The star size comes from the view's height,
 * and the gap between stars is half that size. setMark clamps the value and triggers a redraw.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a mark out of five as a row of stars (whole and half stars filled).
 */
public class RatingBarView extends View {

    private static final int STARS = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float mark;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xFFFFB400);
        empty.setColor(0xFFDDDDDD);
    }

    public void setMark(float mark) {
        // Clamps the value, so 7 becomes 5 and -1 becomes 0.
        this.mark = Math.max(0, Math.min(STARS, mark));
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // The width is five stars plus four half-star gaps. At density 2, size is 32, giving a
        // width of 32*5 + 16*4 = 224 and a height of 32, both subject to the parent's spec.
        setMeasuredDimension(resolveSize(size * STARS + size / 2 * (STARS - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float gap = size / 2;
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap);
            makeStar(left + size / 2, size / 2, size / 2);
            canvas.drawPath(star, empty);
            // The fraction of star i that is filled. For mark 3.7, stars 0 to 2 are full, star 3
            // gets 0.7 and star 4 gets 0.
            float part = Math.max(0, Math.min(1, mark - i));
            if (part > 0) {
                canvas.save();
                // Any fraction below 1 fills exactly the left half, so 0.1 and 0.9 both draw a
                // half star.
                canvas.clipRect(left, 0, left + size * (part >= 1 ? 1 : 0.5f), size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
        }
    }

    /**
     * Builds ten points that alternate between the outer radius and 0.45 of it, starting straight
     * up and stepping 36 degrees. y is subtracted because canvas y grows downward.
     */
    private void makeStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 2 + k * Math.PI / 5;
            float rr = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(a));
            float y = cy - (float) (rr * Math.sin(a));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
