/*
 * A Toast subclass filled with a custom inflated text layout and configured through the nested
 * Maker builder. Maker inflates the layout and creates the toast once in its constructor. setColor
 * and setGravity then style that same toast, and makeToast sets the message, attaches the view and
 * duration and returns the toast for the caller to show. Because each Maker holds one toast and
 * one view, calling makeToast again rewrites the message of the toast it already returned.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravelin.client.R;

public class ColorToast extends Toast {

    /**
     * Private, so instances come only from Maker.
     */
    private ColorToast(Context context) {
        super(context);
    }

    public static class Maker {

        private Context mContext;
        private ColorToast mToast;
        private View mToastView;
        private TextView mTextMessage;

        public Maker(Context context) {
            mContext = context;
            mToast = new ColorToast(context);
            mToastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_text, null);
            mTextMessage = mToastView.findViewById(R.id.tv_text_toast_message);
        }


        public Maker setColor(int txtColor, int bgColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(mContext.getResources().getColor(bgColor));
            // Half the message view's layout-param height gives rounded ends; a declared height of
            // 40 px yields a 20 px radius.
            drawable.setCornerRadius(mTextMessage.getLayoutParams().height / 2f);

            mToastView.setBackground(drawable);
            mTextMessage.setTextColor(mContext.getResources().getColor(txtColor));
            return this;
        }

        /**
         * The background is a fixed shape drawable; only the text color is chosen by the caller.
         */
        public Maker setColor(int txtColor) {
            mToastView.setBackground(mContext.getResources().getDrawable(R.drawable
                    .shape_common_blue));
            mTextMessage.setTextColor(mContext.getResources().getColor(txtColor));
            return this;
        }

        public ColorToast.Maker setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }


        /**
         * Returns the toast without showing it; the caller still has to call show.
         */
        public ColorToast makeToast(int resId, int duration) {
            mTextMessage.setText(resId);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }

        public ColorToast makeToast(String message, int duration) {
            mTextMessage.setText(message);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }

    }
}
