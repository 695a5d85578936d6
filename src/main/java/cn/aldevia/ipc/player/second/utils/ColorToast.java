/*
 * Builds toasts with a custom text view and configurable colors. Maker inflates the layout once
 * and lets setColor, setColorS or setGravity adjust it. makeToast then sets the text and duration
 * on its single ColorToast and returns it for the caller to show.
 */
package cn.aldevia.ipc.player.second.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.aldevia.ipc.player.second.R;

public class ColorToast extends Toast {
    /**
     * Private, so instances come only from Maker.
     */
    private ColorToast(Context context) {
        super(context);
    }

    public static class Maker {
        private ColorToast mToast;

        private Context mContext;
        private View mToastView;
        private TextView mTextMessage;

        public Maker(Context context) {
            mContext = context;
            mToast = new ColorToast(context);

            mToastView = LayoutInflater.from(mContext).inflate(2131493720, null);
            mTextMessage = mToastView.findViewById(R.id.tv_toast_text_message);
        }

        public Maker setColor(@ColorRes int textColor, @ColorRes int bgColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mContext.getResources().getColor(bgColor));
            // Half the text view's declared layout height gives pill-shaped ends, e.g. a height of
            // 80 px yields a radius of 40; this reads layout params, not the measured size.
            float radius = mTextMessage.getLayoutParams().height / 2f;
            drawable.setCornerRadius(radius);
            mToastView.setBackground(drawable);
            mTextMessage.setTextColor(mContext.getResources().getColor(textColor));
            return this;
        }

        /**
         * Uses a drawable resource as it is, instead of building a rounded shape.
         */
        public Maker setColorS(@ColorRes int textColor, @DrawableRes int bgId) {
            mToastView.setBackground(mContext.getResources().getDrawable(bgId));
            mTextMessage.setTextColor(mContext.getResources().getColor(textColor));
            return this;
        }

        public Maker setColor(@ColorRes int textColor) {
            // Uses a fixed background drawable and varies only the text color.
            mToastView.setBackground(mContext.getResources().getDrawable(2131231868));
            mTextMessage.setTextColor(mContext.getResources().getColor(textColor));
            return this;
        }

        public Maker setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

        /**
         * Each call reuses the same toast and view, so a second makeToast on one Maker replaces
         * the first one's text.
         */
        public ColorToast makeToast(@StringRes int resId, int duration) {
            mTextMessage.setText(resId);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }

        public ColorToast makeToast(String text, int duration) {
            mTextMessage.setText(text);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }
    }
}
