/*
 * A ViewPager that ignores touch while noScroll is true. The field starts as true and nothing here
 * changes it, so pages change only through code such as setCurrentItem.
 */
package com.bravelin.client.ui.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

	private boolean noScroll = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves touches to the child pages instead of claiming swipes.
		if (noScroll)
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}

}
