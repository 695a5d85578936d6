/*
 * An EditText that shows a clear icon at its end edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. The constructor chain ends in init,
 * which takes the end compound drawable from the layout or falls back to a built-in icon, hides
 * it, and registers the view as its own focus and text listener. onFocusChange and onTextChanged
 * share the hasFocus flag to decide visibility, while onTouchEvent tests the touch position. A
 * static shake animation helper is also provided.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.bravelin.client.R;

/**
 * 带删除的输入框
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Context context;
    private Drawable mClearDrawable;
    /**
     * Mirrors the last focus change so onTextChanged only toggles the icon while the field is
     * focused.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of the relative compound drawables is the end slot, so an icon set there in XML
        // is reused as the clear icon.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The two-argument getDrawable with a null theme is used from Lollipop on; older
                // versions take the one-argument form.
                mClearDrawable = getResources().getDrawable(R.drawable.ic_title_delete, null);
            } else {
                mClearDrawable = getResources().getDrawable(R.drawable.ic_title_delete);
            }
        }
        // Compound drawables are drawn at their own bounds, so without this the icon would have no
        // size when shown.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a released touch counts, and only while the end drawable is showing, that is while
        // focused with text.
        if (mClearDrawable != null && getCompoundDrawablesRelative()[2] != null
                && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            mClearDrawable.getBounds();
            int height = getHeight();
            // The hit area is a square as wide as the view is tall, ending at the right padding:
            // for a view 600 wide and 100 tall with 20 right padding, x strictly between 480 and
            // 580 clears the text.
            int space = height;
            boolean isInnerDeleteDrawableBounds = x > (getWidth()
                    - getPaddingRight() - space) && x < (getWidth() - getPaddingRight());
            if (isInnerDeleteDrawableBounds) {
                this.setText("");
            }
        }
        // The event still reaches the superclass so focus and cursor handling run after the clear.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the start, top and bottom drawables and swaps only the end slot.
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1],
                right, getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon appears only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Without focus, text changes such as setText from code leave the icon hidden.
        if (hasFocus) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator turns the 0 to 10 px move into a sine swing between about -10 and +10
        // px, repeated counts times within one second; counts 5 gives five swings of 200 ms each.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
