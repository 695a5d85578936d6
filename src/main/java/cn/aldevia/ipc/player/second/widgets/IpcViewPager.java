/*
 * A ViewPager with a flag that, when false, makes both touch hooks return false. The pager then
 * neither intercepts gestures from its pages nor pages on drags; the flag starts true and can be
 * switched at any time.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (in landscape the player takes the screen).
 */
public class IpcViewPager extends ViewPager {
    private boolean scrollble = true;

    public IpcViewPager(Context context) {
        super(context);
    }

    public IpcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This short-circuits, so with the flag off the pager's drag tracking never sees the
        // event.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }
}
