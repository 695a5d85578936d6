/*
 * Draws the normal image, then strokes a light grey rectangle one density-pixel wide over its
 * edges, so the border sits on top of the picture.
 */
package com.selletor.view.lib.border_imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with a thin light-grey border around its bounds.
 */
public class BorderImageView extends AppCompatImageView {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        // The stroke width equals the display density, which is one dp; for example, density 3
        // gives a 3 px line.
        border.setStrokeWidth(getResources().getDisplayMetrics().density);
        border.setColor(0xFFE0E0E0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside the view; a 3 px stroke draws from 1.5 to width minus 1.5.
        float half = border.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, border);
    }
}
