/*
 * Reads the width and height in pixels from the activity's display metrics, fetched once in the
 * constructor.
 */
package com.selletor.view.lib.view.wheel.model;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The screen's size in pixels. */
public class ScreenInfo {

	private final DisplayMetrics metrics;

	public ScreenInfo(Activity activity) {
		metrics = activity.getResources().getDisplayMetrics();
	}

	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}
}
