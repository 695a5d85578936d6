package com.selletor.view.lib.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date picker's wheel: the whelldate wheel with the colour its current value is drawn in
 * (WheelMain's number adapters read it).
 */
public class WheelView extends com.selletor.view.lib.view.whelldate.WheelView {

	public int CURRENT_VALUE_COLOR = 0xFF1E88E5;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
