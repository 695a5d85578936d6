/*
 * Shows the clear icon through the right compound drawable slot and hides it by putting null in
 * that slot. The focus listener and onTextChanged both recompute visibility from focus plus
 * non-empty text. onTouchEvent detects a release over the icon's area and empties the text, which
 * in turn hides the icon through onTextChanged.
 */
package com.bravelin.client.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end while it has focus and text; tapping the icon
 * clears the text.
 */
public class CommonClearEditText extends AppCompatEditText implements TextWatcher {
    private Drawable clearDrawable;

    public CommonClearEditText(Context context) {
        this(context, null);
    }

    public CommonClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a right drawable from the layout if one was given; otherwise it falls back to the
        // system clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        }
        int size = (int) (18 * context.getResources().getDisplayMetrics().density);
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws with the drawable's own bounds. At density 2 this is 36 by 36 px.
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && getText() != null && getText().length() > 0));
        addTextChangedListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon lies between the inner padding edge and the start of the total right
            // padding. With width 300, total right padding 50 and right padding 10, an x strictly
            // between 250 and 290 clears the text.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        // The event still reaches super, so cursor placement and focus keep working after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Runs for every edit, including the clear from a tap, so the icon disappears once the
        // text is empty.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
