/*
 * An image view that tints itself while pressed and reports touch down and release to an optional
 * OnTapListener.
 */
package cn.aldevia.ipc.player.second.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class MaskableImageView extends AppCompatImageView {

    private OnTapListener listen;

    public void setOnTapListener(OnTapListener listen) {
        this.listen = listen;
    }

    public MaskableImageView(Context context) {
        super(context);
    }

    public MaskableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MaskableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context,attributeSet,defStyleAttr);
    }

    /**
     * Every press-state change, including those the framework makes, passes through here and
     * updates the tint.
     */
    @Override
    public void setPressed(boolean pressed) {
        updateView(pressed);
        super.setPressed(pressed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a listener, down, up and cancel events are consumed here, and other actions such as
        // move go to the default handling. Without a listener, all events take the default path.
        if (listen != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setPressed(true);
                    listen.onTapDown(this);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    listen.onTapUp(this);
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * SRC_IN replaces the image colours with the tint while keeping its transparency. On release,
     * both the view filter and the drawable filter are cleared.
     */
    private void updateView(boolean isPressed) {
        if (isPressed) {
            setColorFilter(getResources().getColor(2131100104),
                PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
            if (getDrawable() != null) {
                getDrawable().clearColorFilter();
            }
        }
    }

    public interface OnTapListener {
        void onTapDown(View view);

        void onTapUp(View view);
    }
}
