/*
 * Draws expanding rings behind the image while a looping animator runs. startWaveAnimation moves
 * progress from 0 to 1 every 1.5 seconds and redraws on each frame. onDraw paints three evenly
 * staggered circles and then the image itself. stopWaveAnimation, also called on detach, cancels
 * the animator and clears the rings. The animator field also acts as the "rings visible" flag, so
 * start must replace it and stop must null it.
 */
package com.bravelin.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 语音输入时的波纹图：按住说话时从中心向外扩散的圆环
 */
public class RippleImageView extends AppCompatImageView {

    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3F8CFF"));
    }

    public void startWaveAnimation() {
        // Cancels any running animator first, so repeated calls never leave two animators writing
        // progress.
        stopWaveAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWaveAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress and redrawing makes the rings vanish on the next draw, because onDraw
        // draws nothing once animator is null.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator != null) {
            float max = Math.min(getWidth(), getHeight()) / 2f;
            for (int i = 0; i < WAVES; i++) {
                // Each ring is shifted by i/WAVES of a cycle and wrapped with % 1; for example,
                // progress 0.8 gives ring fractions 0.8, 0.133 and 0.467.
                float f = (progress + (float) i / WAVES) % 1f;
                // Alpha fades from 160 at the centre to 0 at the edge; a fraction of 0.5 gives 80.
                paint.setAlpha((int) (160 * (1 - f)));
                canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
            }
        }
        // The rings are drawn first, so the image's own drawable sits on top of them.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the infinite animator, so it no longer invalidates a view that has
        // left the window.
        stopWaveAnimation();
        super.onDetachedFromWindow();
    }
}
