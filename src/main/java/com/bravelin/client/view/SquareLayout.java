/*
 * Lays out children like a RelativeLayout, but measures its height under the same constraints as
 * its width, so it comes out square.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形RelativeLayout
 *
 */
public class SquareLayout extends RelativeLayout {
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed twice, so an exact width of 300px also makes the height exactly
		// 300px.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
