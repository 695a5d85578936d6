package com.bravelin.client.ui.customer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling to a listener: every change of offset, while it moves,
 * and once it has come to rest (no change for 100 ms).
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);

		void onScrollStopped();

		void onScrolling();
	}

	private OnScrollListener listener;
	private final Runnable stopCheck = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onScrollStopped();
			}
		}
	};

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	public boolean isAtTop() {
		return getScrollY() <= 0;
	}

	public boolean isAtBottom() {
		return getChildCount() == 0 || getScrollY() + getHeight() >= getChildAt(0).getHeight();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
			listener.onScrolling();
			removeCallbacks(stopCheck);
			postDelayed(stopCheck, 100);
		}
	}
}
