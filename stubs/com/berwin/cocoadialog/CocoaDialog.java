/*
 * Stand-in for CocoaDialog (com.berwin.cocoadialog, not served by a registry): an iOS-like dialog
 * built with CocoaDialog.Builder — title, message and action buttons (alert in the middle, action
 * sheet at the bottom), or the caller's own content view with its size and gravity (custom).
 */
package com.berwin.cocoadialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CocoaDialog extends Dialog {
    private final Builder builder;

    private CocoaDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setContentView(builder.style == CocoaDialogStyle.custom && builder.customView != null
                ? builder.customView : buildContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            boolean bottom = builder.style == CocoaDialogStyle.actionSheet;
            if (builder.animStyle != 0) window.setWindowAnimations(builder.animStyle);
            window.setGravity(builder.gravity != 0 ? builder.gravity : bottom ? Gravity.BOTTOM : Gravity.CENTER);
            window.setLayout(builder.width != 0 ? builder.width
                            : bottom ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    builder.height != 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public CocoaDialogStyle getStyle() {
        return builder.style;
    }

    public List<CocoaDialogAction> getActions() {
        return builder.actions;
    }

    private View buildContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(builder.title)) {
            root.addView(text(builder.title, 17, Color.BLACK));
        }
        if (!TextUtils.isEmpty(builder.message)) {
            root.addView(text(builder.message, 14, Color.DKGRAY));
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(builder.style == CocoaDialogStyle.alert && builder.actions.size() <= 2
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        List<CocoaDialogAction> ordered = new ArrayList<>();
        for (CocoaDialogAction a : builder.actions) {
            if (a.getStyle() != CocoaDialogActionStyle.cancel) {
                ordered.add(a);
            }
        }
        for (CocoaDialogAction a : builder.actions) {
            if (a.getStyle() == CocoaDialogActionStyle.cancel) {
                ordered.add(a);
            }
        }
        for (final CocoaDialogAction action : ordered) {
            TextView button = text(action.getTitle(), 16,
                    action.getStyle() == CocoaDialogActionStyle.destructive ? Color.RED : Color.rgb(0, 122, 255));
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(v -> {
                if (action.getOnClickListener() != null) {
                    action.getOnClickListener().onClick(CocoaDialog.this);
                }
                dismiss();
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (buttons.getOrientation() == LinearLayout.VERTICAL) {
                button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        root.addView(buttons);
        return root;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(builder.context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        int pad = (int) (8 * builder.context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public static class Builder {
        public final Context context;
        private final CocoaDialogStyle style;
        private String title;
        private String message;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private View customView;
        private int width;
        private int height;
        private int gravity;
        private int animStyle;
        private final List<CocoaDialogAction> actions = new ArrayList<>();

        public Builder(Context context, CocoaDialogStyle style) {
            this.context = context;
            this.style = style;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(title == 0 ? null : context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(message == 0 ? null : context.getString(message));
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCustomContentView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setCustomWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCustomHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCustomGravity(int gravity) {
            this.gravity = gravity;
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

        public Builder addAction(String title, CocoaDialogActionStyle style, CocoaDialogAction.OnClickListener listener) {
            return addAction(new CocoaDialogAction(title, style, listener));
        }

        public CocoaDialog build() {
            return new CocoaDialog(this);
        }
    }
}
