// Stand-in for the CocoaDialog library (com.berwin:cocoadialog, iOS-style alert / action sheet /
// custom-view dialog; not served by Maven Central). A plain android.app.Dialog: title, message and a
// row of action buttons, or the caller's custom content view with its size and gravity.
package com.berwin.cocoadialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CocoaDialog extends Dialog {
    private final Builder builder;

    private CocoaDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content;
        if (builder.style == CocoaDialogStyle.custom && builder.customContentView != null) {
            content = builder.customContentView;
        } else {
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (builder.title != null) {
                TextView title = new TextView(getContext());
                title.setText(builder.title);
                title.setTextSize(17);
                title.setTextColor(Color.BLACK);
                title.setGravity(Gravity.CENTER);
                root.addView(title);
            }
            if (builder.message != null) {
                TextView message = new TextView(getContext());
                message.setText(builder.message);
                message.setTextColor(Color.DKGRAY);
                message.setGravity(Gravity.CENTER);
                root.addView(message);
            }
            LinearLayout buttons = new LinearLayout(getContext());
            buttons.setOrientation(builder.style == CocoaDialogStyle.actionSheet ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (final CocoaDialogAction action : builder.actions) {
                Button button = new Button(getContext());
                button.setText(action.getTitle());
                button.setTextColor(action.getStyle() == CocoaDialogActionStyle.destructive ? Color.RED : Color.rgb(0, 122, 255));
                button.setOnClickListener(v -> {
                    if (action.getOnClickListener() != null) {
                        action.getOnClickListener().onClick(CocoaDialog.this);
                    } else {
                        dismiss();
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(buttons);
            content = root;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            if (builder.customWidth != 0) lp.width = builder.customWidth;
            if (builder.customHeight != 0) lp.height = builder.customHeight;
            lp.gravity = builder.customGravity;
            window.setAttributes(lp);
            if (builder.animStyle != 0) {
                window.setWindowAnimations(builder.animStyle);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final CocoaDialogStyle style;
        private String title;
        private String message;
        private final List<CocoaDialogAction> actions = new ArrayList<>();
        private View customContentView;
        private int customWidth;
        private int customHeight;
        private int customGravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int animStyle;

        public Builder(Context context, CocoaDialogStyle style) {
            this.context = context;
            this.style = style;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(int titleRes) {
            this.title = titleRes == 0 ? null : context.getString(titleRes);
            return this;
        }

        public Builder setMessage(int messageRes) {
            this.message = messageRes == 0 ? null : context.getString(messageRes);
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder addAction(CocoaDialogAction action) {
            actions.add(action);
            return this;
        }

        public Builder setCustomContentView(View view) {
            this.customContentView = view;
            return this;
        }

        public Builder setCustomWidth(int width) {
            this.customWidth = width;
            return this;
        }

        public Builder setCustomHeight(int height) {
            this.customHeight = height;
            return this;
        }

        public Builder setCustomGravity(int gravity) {
            this.customGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CocoaDialog build() {
            CocoaDialog dialog = new CocoaDialog(this);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
