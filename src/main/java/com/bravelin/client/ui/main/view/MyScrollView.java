/*
 * A ScrollView that claims a touch gesture early once its movement is clearly more vertical than
 * horizontal.
 */
package com.bravelin.client.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These hold the touch-down point, which every later move of the same gesture is compared
     * against.
     */
    private int y=0;
    private int x=0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 纵向滑动明显大于横向滑动时拦截事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                y = (int) event.getY();
                x = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getX();
                int nowY = (int) event.getY();
                // Example: moving from (0,0) to (5,20) gives 20 > 15, so the scroll view
                // intercepts; moving to (15,20) gives 20 > 25, false, so the event is not claimed
                // here.
                if(Math.abs(nowY-y)>Math.abs(nowX-x)+10){
                    return true;
                }
                break;
        }
        // Moves that fail the test, and all other actions, fall through to ScrollView's own logic,
        // which can still intercept.
        return super.onInterceptTouchEvent(event);
    }
}
