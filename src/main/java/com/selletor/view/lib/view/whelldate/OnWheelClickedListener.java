package com.selletor.view.lib.view.whelldate;

/*
 * Wheel item click listener
 */

public interface OnWheelClickedListener {

	/**
	 * Called with the wheel and the index of the clicked item.
	 */
	public void onItemClicked(WheelView wheel, int itemIndex);
}
