package com.bravelin.client.model.util;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
	/**
	 * 点击间隔
	 */
    public int MIN_CLICK_DELAY_TIME = 2000;

    private long lastClickTime = 0;

    /**
     * timePace is in seconds. With 2 the window is 2000 ms, and a click exactly 2000 ms after the
     * last accepted one is still ignored.
     */
    public NoDoubleClickListener( int timePace) {
    	MIN_CLICK_DELAY_TIME = timePace * 1000;
    }
    
    
    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks leave lastClickTime unchanged, so the window runs from the last accepted
        // click.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
        
    }

    protected abstract void onNoDoubleClick(View v);
}
