package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the ledger form: with interceptTouch set it keeps touches from its children (a read-only
 * or picker row), so only the row itself reacts.
 */
public class CustomConstraintLayout extends ConstraintLayout {
    private boolean interceptTouch;

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch || super.onInterceptTouchEvent(ev);
    }
}
