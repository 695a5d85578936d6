/*
 * Draws a horizontal row of seven colour swatches as filled circles and lets the user pick one by
 * tapping. onLayout splits the width into one equal cell per palette entry and takes half the
 * height as centre line and radius base. onDraw paints each circle and adds a white ring to the
 * one whose colour equals selectColor. selectColor is the shared state: touch release and
 * setDefaultColor set it and notify the listener, while setColorSelect sets it silently and only
 * redraws.
 */
package cn.aldevia.ipc.player.second.imagedoodle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LandscapeColorPicker extends View {

    private OnColorPickerTouch onColorPickerTouch;

    /**
     * Fixed palette; its length becomes row, the number of cells across the view.
     */
    private int[] colorInt;
    private Paint paint;
    private int color;
    private Paint selectPaint;
    private int selectColor;
    /**
     * Cell width and half height, both 0 until the first layout pass.
     */
    private int cw;
    private int ch;
    private int row;

    public LandscapeColorPicker(Context context) {
        super(context);
        initData();
    }

    public LandscapeColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public LandscapeColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    public LandscapeColorPicker(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initData();
    }

    private void initData(){
        colorInt = new int[]{0xfff42929,0xff01a6f0,0xff08d77d,0xff0346d7,0xff00cdd7,0xfff5c702,0xffff00ff};
        row = colorInt.length;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        selectPaint = new Paint();
        selectPaint.setDither(true);
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(0xffffffff);
        selectPaint.setAntiAlias(true);
        // A 10px stroke is centred on the circle edge, so the ring reaches 5px outside the swatch.
        selectPaint.setStrokeWidth(10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Integer division drops the remainder: a width of 705 gives cw 100, leaving 5px unused at
        // the right.
        cw = getWidth()/row;
        ch = getHeight()/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0;i<row;i++){
            color = colorInt[i];
            paint.setColor(color);
            // Centre x is the middle of cell i: with cw 100, i = 2 gives 250. The radius ch-10
            // leaves a 10px margin, so a height of 80 gives ch 40 and radius 30.
            canvas.drawCircle(cw/2+i*cw,ch,ch-10,paint);
            // Selection is matched by colour value, not index, so a colour outside the palette
            // rings no swatch.
            if (selectColor==color){
                paint = new Paint();
                paint.setDither(true);
                paint.setAntiAlias(true);
                canvas.drawCircle(cw/2+i*cw,ch,ch-10,selectPaint);
            }
        }
    }

    /**
     * index must be 0..row-1, or the array access throws. Unlike setColorSelect, this notifies the
     * listener. It does not redraw.
     */
    public int setDefaultColor(int index){
        selectColor = colorInt[index];
        if (onColorPickerTouch!=null){
            onColorPickerTouch.onColorTouch(selectColor);
        }
        return selectColor;
    }

    public void setColorSelect(int color){
        // Redraws only on an actual change and never calls the listener.
        if (selectColor!=color) {
            selectColor = color;
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // The float result is truncated toward zero, so x = 250 with cw 100 gives column
                // 2, and any x between -cw and 0 still gives 0. Before layout cw is 0, the
                // division yields infinity and the cast gives Integer.MAX_VALUE, which the range
                // check rejects.
                int column = (int) (event.getX()/cw);
                if (column<row&&column>=0){
                    selectColor = colorInt[column];
                    if (onColorPickerTouch!=null){
                        onColorPickerTouch.onColorTouch(selectColor);
                    }
                }
                // Redraws even when the tap fell outside every cell.
                postInvalidate();
                break;
            default:
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the gesture routed here so ACTION_UP
        // arrives.
        return true;

    }

    public void setOnColorPickerTouch(OnColorPickerTouch onColorPickerTouch){
        this.onColorPickerTouch = onColorPickerTouch;
    }

    public interface OnColorPickerTouch {
        void onColorTouch(int selectColor);
    }
}
