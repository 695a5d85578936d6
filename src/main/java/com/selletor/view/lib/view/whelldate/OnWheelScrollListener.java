package com.selletor.view.lib.view.whelldate;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted(), onScrollingFinished() method 
 * is called when the WheelView is scrolling started and finished
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the WheelView whose scrolling was started
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the WheelView  whose scrolling was finished
	 */
	void onScrollingFinished(WheelView wheel);
}
