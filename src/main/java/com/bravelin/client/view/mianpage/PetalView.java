/*
 * Draws four translucent white ovals, each rotated 45 degrees more than the last, all stacked in
 * the centre of this layout. Two independent animations act on the whole view: a repeating shrink
 * pulse that is started and stopped as a pair, and a spin with a slight pulse. Each animation
 * keeps a flag, so a second start is ignored until the matching stop. The ovals share one Paint
 * and the outer geometry fields, which each oval rewrites on every draw.
 */
package com.bravelin.client.view.mianpage;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class PetalView extends RelativeLayout {

    int padding = 0;
    private ArrayList<View> viewsList;
    private ArrayList<Animator> animatorList;
    private Paint paint;
    private RelativeLayout.LayoutParams rippleParams;
    private boolean animationRunning = false;

    private float ovalW;
    private float ovalH;
    private float startX;
    private float startY;
    private int rippleStrokeWidth;
    private boolean isRotateing = false;
    AnimatorSet iconSet = null;

    public PetalView(Context context) {
        super(context);
        init(context, null);
    }

    public PetalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PetalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }


    private void init(Context context, AttributeSet attrs) {
        // In the layout editor no ovals or animators are created, so the preview is empty.
        if (isInEditMode()) {
            return;
        }

        animatorList = new ArrayList<>();

        paint = new Paint();
        rippleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE; all four ovals share these params and sit centred on top of
        // each other.
        rippleParams.addRule(CENTER_IN_PARENT, -1);

        // Four ovals rotated 45 degrees apart form the petals
        viewsList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            OvalView rippleView = new OvalView(getContext(), i * 45);
            addView(rippleView, rippleParams);
            viewsList.add(rippleView);
        }

        // "ScaleX" resolves to this view's setScaleX. The 600 ms delay applies only before the
        // first run, and each repeat jumps back to 1.0, giving a one-second pulse. These two
        // animators are reused on every start.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this,"ScaleX",1.0f,0.7f);
        scaleX.setStartDelay(600);
        scaleX.setDuration(1000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorList.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this,"ScaleY",1.0f,0.7f);
        scaleY.setStartDelay(600);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorList.add(scaleY);

    }

    public void startRippleAnimation(){
        if (!isRippleAnimationRunning()){
            for (Animator rippleAnimator : animatorList){
                rippleAnimator.start();
            }
            animationRunning = true;
        }
    }
    public void startRotateAnimation(long duration){
        if (isRotateing)return;
        isRotateing = true;
        iconSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this,"ScaleX",1.0f,0.93f);
        scaleX.setDuration(1000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this,"ScaleY",1.0f,0.93f);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        // 1440 degrees in 2000 ms is two full turns per second, while the 0.93 scale pulse
        // completes twice per rotation cycle.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this,"rotation",0f,1440f);
        rotation.setDuration(2000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        iconSet.playTogether(scaleX,scaleY,rotation);
        iconSet.start();
    }
    public void stopRotateAnimation(){
        // The flag is cleared even if nothing was running, so the next start always builds a fresh
        // set.
        isRotateing = false;
        if(iconSet != null && iconSet.isRunning()){
            iconSet.cancel();
        }
    }

    public void stopRippleAnimation(){
        if (isRippleAnimationRunning()){
            for (Animator rippleAnimator: animatorList){
                // end() snaps the pulse to its final 0.7 scale; the one-shot animators below then
                // grow it back to 1.0 over 500 ms.
                rippleAnimator.end();
            }
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this,"ScaleX",0.7f,1f);
            scaleX.setStartDelay(10);
            scaleX.setDuration(500);
            scaleX.setRepeatCount(0);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this,"ScaleY",0.7f,1f);
            scaleY.setStartDelay(10);
            scaleY.setDuration(500);
            scaleY.setRepeatCount(0);
            scaleX.start();
            scaleY.start();
            animationRunning = false;
        }
    }

    public boolean isRippleAnimationRunning(){
        return animationRunning;
    }


    private class OvalView extends View {

        private float degrees = 0;

        public OvalView(Context context,float degrees) {
            super(context);
            this.degrees = degrees;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With padding 0 and a 100x100 oval: width 100, height 80, top 100-80=20, bottom 80,
            // so the rect (0,20,100,80) is centred vertically at 50.
            ovalW = this.getWidth() - padding * 2;
            ovalH = (this.getHeight() - padding * 2) * 0.8f;
            startX = padding;
            startY = this.getHeight() - padding * 2 - ovalH + padding;
            RectF ovalRect = new RectF(startX, startY, ovalW, ovalH + padding);
            paint.setColor(0xffffffff);
            paint.setAlpha(0x99);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            // Rotating about the rect's centre turns each oval in place; this only affects this
            // child's canvas.
            canvas.rotate(degrees,ovalRect.centerX(),ovalRect.centerY());
            // Adds anti-aliasing and bitmap filtering to the drawing without clearing any existing
            // flags.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawOval(ovalRect, paint);
            // The shared Paint is reset on every draw: first a 2px outline at alpha 0x99, then the
            // same oval filled at alpha 0x7f.
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(0x7f);
            canvas.drawOval(ovalRect, paint);
        }
    }
}
