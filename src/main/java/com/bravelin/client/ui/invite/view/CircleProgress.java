/*
 * A custom view. The constructor sets up three paints, and the setters store a gradient or a
 * clamped value and call invalidate. onMeasure defaults the ring to 100dp. onDraw draws the track,
 * then the value arc rotated to start at the top, then the centred percentage. Stroke, text and
 * default size scale with screen density.
 */
package com.bravelin.client.ui.invite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A ring showing a percentage (0 to 100): a grey track, an arc for the value (in the gradient
 * colours if set) and the value as text in its middle.
 */
public class CircleProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] gradientColors = new int[]{0xFF226FFF, 0xFF226FFF};
    private float value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * d);
        trackPaint.setColor(0x33CCCCCC);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * d);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * d);
        textPaint.setColor(Color.GRAY);
    }

    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // SweepGradient needs at least two colours, so a single colour is doubled, while a
            // null or empty array is ignored and keeps the previous colours.
            gradientColors = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
            invalidate();
        }
    }

    /** The percentage shown, clamped to 0..100. */
    public void setValue(float value) {
        // For example, 130 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) (100 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        // The height defaults to the smaller of 100dp and the width, so a narrow view does not get
        // a taller, mostly empty box.
        int h = resolveSize(Math.min(def, w), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = arcPaint.getStrokeWidth();
        // Subtracting the whole stroke width keeps the stroke, which spreads half its width to
        // each side of the path, inside the view. A 200 by 200 view at density 2 gives r = 100 -
        // 16 = 84.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        arcPaint.setShader(new SweepGradient(cx, cy, gradientColors, null));
        canvas.save();
        // Rotating by -90 moves angle 0 from three o'clock to twelve o'clock. The shader is
        // transformed with the canvas, so the gradient starts where the arc starts.
        canvas.rotate(-90, cx, cy);
        canvas.drawArc(rect, 0, 360 * value / 100f, false, arcPaint);
        canvas.restore();
        // ascent is negative, so subtracting half of descent plus ascent drops the baseline enough
        // to centre the text on cy. "%.0f" rounds, so 42.6 shows as 43%.
        canvas.drawText(String.format(Locale.US, "%.0f%%", value), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
