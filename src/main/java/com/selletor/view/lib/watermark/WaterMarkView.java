/*
 * Tiles the text over a grid rotated about the view's centre. The grid reaches half the diagonal
 * past every edge so the turned rows still cover the corners, and odd rows shift by half a step to
 * stagger the copies.
 */
package com.selletor.view.lib.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers its area with the given text repeated in faint grey rows turned by -30 degrees (a
 * watermark with the viewer's name over screens showing personal data). It takes no touches.
 */
public class WaterMarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x22000000);
        // scaledDensity makes the 14 follow the user's font size setting, like sp.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(false);
        setFocusable(false);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for null or empty text.
        if (TextUtils.isEmpty(text)) return;
        float textWidth = paint.measureText(text);
        float stepX = textWidth + 60 * getResources().getDisplayMetrics().density;
        float stepY = 80 * getResources().getDisplayMetrics().density;
        int diagonal = (int) Math.hypot(getWidth(), getHeight());
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        int row = 0;
        // For a 1080×1920 view the diagonal is 2202, so rows run from y = -1101 to below 3021; at
        // density 2 that is 26 rows 160 px apart.
        for (float y = -diagonal / 2f; y < getHeight() + diagonal / 2f; y += stepY, row++) {
            float offset = (row % 2) * stepX / 2;
            for (float x = -diagonal / 2f - offset; x < getWidth() + diagonal / 2f; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
