/*
 * Each onDraw fits the picture into the view with mMatrix and keeps its inverse in mInverse.
 * onTouchEvent maps finger points through that inverse, so paths are stored in the picture's own
 * pixels. That lets onDraw draw the paths under the same matrix as the picture, and lets
 * saveBitmap draw them with no matrix at all.
 */
package cn.aldevia.ipc.player.second.imagedoodle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.aldevia.ipc.player.second.imagedoodle.core.IMGMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The image editor's canvas: shows the picture fitted into the view and draws doodle lines
 * (pen colour) or mosaic strokes on it with the finger; each can be undone stroke by stroke, and
 * saveBitmap gives the picture with the strokes at its own size.
 */
public class IMGView extends View {
    /**
     * Widths are in picture pixels, because paths are drawn under mMatrix; on screen they scale
     * with the fit factor, so 8 at scale 0.5 shows as 4.
     */
    private static final float DOODLE_WIDTH = 8f;
    private static final float MOSAIC_WIDTH = 48f;

    private Bitmap mImage;
    private IMGMode mMode = IMGMode.NONE;
    private int mPenColor = 0xFFFF0000;
    /**
     * Read only when a Stroke is built, as is mPenColor, so changing either affects later strokes
     * and never ones already drawn.
     */
    private boolean mPenRound;
    private final List<Stroke> mDoodles = new ArrayList<>();
    private final List<Stroke> mMosaics = new ArrayList<>();
    /**
     * The stroke under the finger, already in its list; null between gestures.
     */
    private Stroke mCurrent;
    private final Matrix mMatrix = new Matrix();
    /**
     * Until the first onDraw this is the identity, so early touches keep view coordinates.
     */
    private final Matrix mInverse = new Matrix();

    public IMGView(Context context) {
        super(context);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap image, IMGMode mode) {
        mImage = image;
        mMode = mode;
        // Strokes from an earlier picture are dropped, so undo never reaches past the new picture.
        mDoodles.clear();
        mMosaics.clear();
        invalidate();
    }

    public void setPenShape(boolean round) {
        mPenRound = round;
    }

    public IMGMode getMode() {
        return mMode;
    }

    public void setMode(IMGMode mode) {
        mMode = mode;
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void undoDoodle() {
        if (!mDoodles.isEmpty()) {
            mDoodles.remove(mDoodles.size() - 1);
            invalidate();
        }
    }

    public void undoMosaic() {
        if (!mMosaics.isEmpty()) {
            mMosaics.remove(mMosaics.size() - 1);
            invalidate();
        }
    }

    /**
     * The picture with the strokes, at the picture's size; null without a picture.
     */
    public Bitmap saveBitmap() {
        if (mImage == null) {
            return null;
        }
        // A mutable ARGB_8888 copy is needed for a Canvas to draw on; mImage itself is left
        // without strokes.
        Bitmap result = mImage.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mImage == null) {
            return;
        }
        // Uniform fit, centred: for a 1080x1920 view and a 2000x1000 picture, scale is min(0.54,
        // 1.92) = 0.54, the picture covers 1080x540 and is moved down (1920 - 540) / 2 = 690.
        float scale = Math.min(getWidth() * 1f / mImage.getWidth(), getHeight() * 1f / mImage.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mImage.getWidth() * scale) / 2, (getHeight() - mImage.getHeight() * scale) / 2);
        // Recomputed on every draw, so touches follow the latest view size.
        mMatrix.invert(mInverse);
        canvas.save();
        canvas.concat(mMatrix);
        canvas.drawBitmap(mImage, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    private void drawStrokes(Canvas canvas) {
        // Mosaics are drawn first, so doodles lie on top of them.
        for (Stroke stroke : mMosaics) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        for (Stroke stroke : mDoodles) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture, or in NONE mode, touches are left to View's own handling.
        if (mImage == null || mMode == IMGMode.NONE) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        mInverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(mMode);
                mCurrent.path.moveTo(point[0], point[1]);
                (mMode == IMGMode.DOODLE ? mDoodles : mMosaics).add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(point[0], point[1]);
                }
                break;
            // Up, cancel and any other action end the stroke; later moves are ignored until the
            // next down.
            default:
                mCurrent = null;
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(IMGMode mode) {
            paint.setStyle(Paint.Style.STROKE);
            // Round or square cap; the join is always round.
            paint.setStrokeCap(mPenRound ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            if (mode == IMGMode.DOODLE) {
                paint.setColor(mPenColor);
                paint.setStrokeWidth(DOODLE_WIDTH);
            } else {
                // Mosaic strokes ignore the pen colour and use this fixed grey and the wider
                // width.
                paint.setColor(0xFF808080);
                paint.setStrokeWidth(MOSAIC_WIDTH);
            }
        }
    }
}
