package com.bravelin.client.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView drawn clipped to a circle (user portraits).
 */
public class CircleImageView extends com.selletor.view.lib.view.CircleImageView.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
