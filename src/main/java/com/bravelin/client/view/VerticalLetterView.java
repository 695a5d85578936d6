/*
 * Draws a vertical strip of letters, one 18dp slot each, and reports the letter under the finger
 * while the user presses or drags. setLetters fills mLetterArray and requests a layout. onMeasure
 * then fixes the height to fit every slot, onDraw paints each letter centred in its slot, and
 * dispatchTouchEvent maps the touch y to a slot index. mSelectedIndex holds the last reported
 * index, so the listener only hears about changes.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravelin.client.util.DensityUtil;

import java.util.List;

/**
 * @todo 右侧的字母侧滑条
 */

public class VerticalLetterView extends View {


    private Context mContext;
    //单个字母的高度
    private int singleHeight;
    //当前触摸到的选项
    private int mSelectedIndex = -1;
    private Paint mPaint;
    //要显示的字母
    private String[] mLetterArray;

    //定义监听
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public VerticalLetterView(Context context) {
        this(context, null);
    }

    public VerticalLetterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VerticalLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Slot height in pixels, used by both measuring and drawing.
        singleHeight = DensityUtil.dip2px(context,18);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#CCCCCC"));
        mPaint.setTextSize(DensityUtil.dip2px(mContext, 13));
        //抗锯齿
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(mLetterArray!=null&&mLetterArray.length>0){
            // Height is forced to exactly one slot per letter, so 26 letters give 26 × 18dp
            // whatever the parent asked. With no letters, the parent's spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(singleHeight*mLetterArray.length, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mLetterArray==null||mLetterArray.length<1){
            return;
        }

        int width = getWidth();
        for (int i = 0; i <mLetterArray.length; i++) {
            // Centres each letter horizontally by subtracting half its measured text width from
            // the midline.
            float x  = width/2-mPaint.measureText(mLetterArray[i])/2;
            // The baseline of letter i sits at (i + 1) × singleHeight, the bottom of its slot, so
            // the first letter is drawn at y = singleHeight.
            canvas.drawText(mLetterArray[i], x, singleHeight+i*singleHeight, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(mLetterArray==null||mLetterArray.length<1){
            // Touches are consumed even when no letters are set.
            return true;
        }

        int action = event.getAction();
        float y = event.getY();// 点击y坐标
        int oldSelected = mSelectedIndex;// 上次点击的item的索引
        // Maps y proportionally over the view height. With a height of 468px and 26 letters, y =
        // 100 gives 100 / 468 × 26 ≈ 5.55, which truncates to index 5. Dragging past the ends can
        // yield out-of-range values, which the checks below ignore.
        int selected = (int) (y / getHeight() * mLetterArray.length);// 当前选择的item的索引

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only a change of slot is reported. Repeated events in the same slot are dropped.
                if (oldSelected != selected) {
                    if (listener != null && selected >= 0 && selected < mLetterArray.length) {
                        listener.onTouchingLetterChanged(mLetterArray[selected]);
                        mSelectedIndex = selected;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelected != selected) {
                    if (listener != null && selected >= 0 && selected < mLetterArray.length) {
                        listener.onTouchingLetterChanged(mLetterArray[selected]);
                        mSelectedIndex = selected;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the index lets the next press on the same letter be reported again.
                mSelectedIndex = -1;
                break;
        }
        // Returning true keeps the whole gesture, including moves, routed to this view.
        return true;
    }

    public void setLetters(List<String> arrayList) {
        // The list is copied into a new array, and requestLayout makes onMeasure recompute the
        // height for the new count.
        mLetterArray = new String[arrayList.size()];
        arrayList.toArray(mLetterArray);
        requestLayout();
    }
}
