/*
 * Lays out title TextViews in a horizontal row of equal-width slots and draws a line under the
 * current slot. setTabItemTitles rebuilds the row and then re-applies the saved position. A tap on
 * a title calls setSeletView and then the listener. setSeletView stores the position and offset,
 * recolours every title and invalidates the view. dispatchDraw reads those two stored fields to
 * place the line, so the fields and the drawing always agree.
 */
package com.bravelin.client.ui.customer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of section titles over a scrolling form, with a line under the current one. Tapping a
 * title selects it and tells the listener, which scrolls the form to that section.
 */
public class CustomerIndicatior extends LinearLayout {

	/**
	 * Receives the index of the tapped title. setSeletView never calls it, so selecting a title
	 * from code does not notify the listener.
	 */
	public interface ScroViewChangeListener {
		void onSlectScrolled(int selctPosition);
	}

	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFF3D8CF5;

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ScroViewChangeListener listener;
	/**
	 * current and offset survive setTabItemTitles, so a rebuilt row keeps the previous selection.
	 * Offset is a fraction of one slot's width that is added to current when the line is placed.
	 */
	private int current;
	private float offset;

	public CustomerIndicatior(Context context) {
		this(context, null);
	}

	public CustomerIndicatior(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		linePaint.setColor(COLOR_SELECTED);
	}

	public void setOnScroViewChangeListener(ScroViewChangeListener listener) {
		this.listener = listener;
	}

	public void setTabItemTitles(List<String> titles) {
		removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < titles.size(); i++) {
			final int position = i;
			TextView tv = new TextView(getContext());
			tv.setText(titles.get(i));
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(15);
			// Converts 12 dp of padding to pixels, e.g. 36 px at density 3.
			int pad = (int) (12 * density);
			tv.setPadding(0, pad, 0, pad);
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Offset 0 puts the line exactly under the tapped title before the listener
					// scrolls the form.
					setSeletView(position, 0);
					if (listener != null) {
						listener.onSlectScrolled(position);
					}
				}
			});
			// Width 0 with weight 1 gives every title the same share of the row, which
			// dispatchDraw relies on when it divides the width by the child count.
			addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Re-applies the stored position and resets the offset to 0 for the new titles.
		setSeletView(current, 0);
	}

	/** Marks the title at position as current; offset moves the line towards the next one. */
	public void setSeletView(int position, float offset) {
		this.current = position;
		this.offset = offset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
			}
		}
		// The line is drawn in dispatchDraw, so a redraw is needed even when only the position
		// changed.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		// Example: a row 400 px wide with 4 titles gives 100 px per slot, and current 1 with
		// offset 0.5 draws the line from 150 to 250 px.
		float width = getWidth() / (float) getChildCount();
		float left = width * (current + offset);
		// The line is 2 dp high and sits flush with the bottom edge.
		float lineHeight = 2 * getResources().getDisplayMetrics().density;
		canvas.drawRect(left, getHeight() - lineHeight, left + width, getHeight(), linePaint);
	}
}
