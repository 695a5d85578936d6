/*
 * Builds a dialog with a title, a message and two text buttons, shown in a custom content view
 * inside a CocoaDialog. Callers set texts, resource ids, click listeners and cancelability on
 * Builder, and build() passes the builder to the private constructor. That constructor inflates
 * the view, creates the dialog and wires the labels and listeners once. show, dismiss and
 * isShowing then forward to that single dialog instance, which the button listeners also capture.
 */
package com.aldevia.device_manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;

import com.berwin.cocoadialog.CocoaDialog;
import com.berwin.cocoadialog.CocoaDialogAction;
import com.berwin.cocoadialog.CocoaDialogStyle;

public class CustomDialog {

    /**
     * Assigned once in init and never replaced, so every public method and both click handlers act
     * on the same instance.
     */
    private CocoaDialog dialog;

    private CustomDialog(Builder builder) {
        init(builder);
    }

    /**
     * Texts and visibility are copied from the builder here. The click handlers instead read the
     * builder's listener fields at click time, so changing a listener on the builder after build()
     * still takes effect.
     */
    private void init(final Builder builder) {
        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();

        View view = LayoutInflater.from(builder.context).inflate(2131493352, null);

        // Width is 80% of the shorter screen side, so it stays the same in either orientation. For
        // example, 1080×2340 pixels gives round(1080 × 0.8) = 864 pixels.
        dialog = new CocoaDialog.Builder(builder.context, CocoaDialogStyle.custom)
                .setCustomWidth(Math.round(Math.min(dm.widthPixels, dm.heightPixels) * 0.8f))
                .setCustomHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(builder.cancelable)
                .setCustomContentView(view)
                .build();

        TextView title = view.findViewById(R.id.title);
        TextView message = view.findViewById(R.id.message);
        TextView button1 = view.findViewById(R.id.button1);
        TextView button2 = view.findViewById(R.id.button2);

        // A nonzero resource id takes precedence over the plain text, so zero means the resource
        // is unset. The same rule applies to all four labels.
        if (builder.titleRes != 0) {
            title.setText(builder.titleRes);
        } else {
            title.setText(builder.titleText);
        }

        if (builder.messageRes != 0) {
            message.setText(builder.messageRes);
        } else {
            message.setText(builder.messageText);
        }

        if (builder.button1Res != 0) {
            button1.setText(builder.button1Res);
        } else {
            button1.setText(builder.button1Text);
        }

        if (builder.button2Res != 0) {
            button2.setText(builder.button2Res);
        } else {
            button2.setText(builder.button2Text);
        }

        // Title and first button are hidden when they have neither a resource nor non-empty text,
        // and a null text counts as empty. The message and second button keep whatever visibility
        // the layout gives them.
        title.setVisibility(builder.titleRes != 0 || !TextUtils.isEmpty(builder.titleText) ? View.VISIBLE : View.GONE);
        button1.setVisibility(builder.button1Res != 0 || !TextUtils.isEmpty(builder.button1Text) ? View.VISIBLE : View.GONE);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, and the dialog is dismissed even when no
                // listener is set.
                if (builder.button1ClickListener != null) {
                    builder.button1ClickListener.onClick(dialog);
                }

                dialog.dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first button, this handler does not dismiss the dialog. It stays open
                // unless the listener closes it.
                if (builder.button2ClickListener != null) {
                    builder.button2ClickListener.onClick(dialog);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    /**
     * Defaults are empty texts, zero resource ids, no listeners and a cancelable dialog.
     */
    public static final class Builder {

        private Context context;

        private int titleRes;
        private int messageRes;

        private int button1Res;
        private int button2Res;

        private String titleText = "";
        private String messageText = "";
        private String button1Text = "";
        private String button2Text = "";

        private CocoaDialogAction.OnClickListener button1ClickListener;
        private CocoaDialogAction.OnClickListener button2ClickListener;

        private boolean cancelable = true;

        /**
         * The context supplies display metrics, the layout inflater and the dialog's host.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder titleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder messageRes(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder button1Res(int button1Res) {
            this.button1Res = button1Res;
            return this;
        }

        public Builder button2Res(int button2Res) {
            this.button2Res = button2Res;
            return this;
        }

        public Builder titleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder messageText(String messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder button1Text(String button1Text) {
            this.button1Text = button1Text;
            return this;
        }

        public Builder button2Text(String button2Text) {
            this.button2Text = button2Text;
            return this;
        }

        public Builder button1ClickListener(CocoaDialogAction.OnClickListener button1ClickListener) {
            this.button1ClickListener = button1ClickListener;
            return this;
        }

        public Builder button2ClickListener(CocoaDialogAction.OnClickListener button2ClickListener) {
            this.button2ClickListener = button2ClickListener;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call inflates a new view and creates a separate dialog from the builder's current
         * values.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }

}
