/*
 * An AppCompatButton that adds no behavior and hands all three standard view constructors straight
 * to the superclass; the two- and three-argument ones let layout XML inflate it with attributes
 * and a default style.
 */
package com.bravelin.client.ui.enjoylinkim.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The chat screen's send button.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
