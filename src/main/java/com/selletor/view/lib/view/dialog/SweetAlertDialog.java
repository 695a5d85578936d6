/*
 * Builds an alert window in code: a title line, a content line and a row holding cancel and
 * confirm buttons. The chained setters store values in fields and call refresh, which copies them
 * onto the views. Until onCreate has created the views, refresh does nothing, so setters may run
 * before show and onCreate applies them through its own refresh call. Button clicks go to the
 * matching OnSweetClickListener, or dismiss the dialog when none is set.
 */
package com.selletor.view.lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert with a title, a text and confirm/cancel buttons; the setters chain.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * Of these types, only WARNING_TYPE changes anything here: it turns the confirm text red
     * unless the blue theme is on.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private String titleText;
    private String contentText;
    private String confirmText = "确定";
    private String cancelText = "取消";
    private boolean showCancel;
    private boolean blueTheme;
    private Integer cancelTextColor;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;

    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;
    private Button cancelButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        // Padding of 16dp in pixels; at density 2 this is 32 px, and the content line takes half
        // of it above and all of it below.
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * c.getResources().getDisplayMetrics().density));
        titleView = new TextView(c);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        contentView = new TextView(c);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(c);
        confirmButton = new Button(c);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Both buttons get zero width and weight 1, so they split the row equally; when the cancel
        // button is GONE the confirm button fills the row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves the root's white fill as the only visible
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        refresh();
    }

    private void refresh() {
        // The views exist only after onCreate; until then setters just keep their values for it.
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        // Hidden when showContent is false or the text is null or empty.
        contentView.setVisibility(!showContent || TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (cancelTextColor != null) {
            cancelButton.setTextColor(cancelTextColor);
        }
        // The blue theme takes precedence over the warning red; any other case draws black.
        confirmButton.setTextColor(blueTheme ? Color.rgb(0x1E, 0x88, 0xE5) : (alertType == WARNING_TYPE ? Color.rgb(0xE5, 0x39, 0x35) : Color.BLACK));
    }

    private boolean showContent = true;

    public int getAlertType() {
        return alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    /** Shows or hides the content line (its text is kept). */
    public SweetAlertDialog showContentText(boolean isShow) {
        showContent = isShow;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        // A null label hides the cancel button and any non-null label shows it; a later
        // showCancelButton or setCancelClickListener call can change this again, since the last
        // call wins.
        showCancel = text != null;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelTextColor(int color) {
        cancelTextColor = color;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setBlueTheme(boolean blue) {
        blueTheme = blue;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // No refresh here: listeners do not change what the views show.
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        // Setting a listener also shows the cancel button, but passing null never hides it.
        showCancel = showCancel || listener != null;
        refresh();
        return this;
    }

    @Override
    public void onClick(View v) {
        // A set listener replaces the default dismiss, so it must dismiss the dialog itself if the
        // dialog should close.
        if (v == confirmButton) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (v == cancelButton) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }
}
