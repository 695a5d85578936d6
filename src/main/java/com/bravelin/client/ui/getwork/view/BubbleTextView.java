package com.bravelin.client.ui.getwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The speech-bubble tip shown over the order-grabbing list and the work-efficiency chart: a text
 * view that the screens show, hide and place.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
