/*
 * Builds the whole menu in code inside onCreateDialog. It makes a white vertical LinearLayout of
 * centered text rows, one per map entry in the map's own iteration order (a HashMap gives no fixed
 * order, a LinkedHashMap keeps insertion order). It adds the cancel row last and pins the window
 * to the bottom at full width.
 */
package com.bravelin.client.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Map;

/**
 * Bottom menu of choices: one row per key of the map; a tap hands that key and its value back
 * through SendBackListener and closes the menu. "取消" closes it without a choice.
 */
public class CommentChoseDialog extends DialogFragment {

    /**
     * Kept only in fields. An instance made through the no-argument constructor, as the system
     * does when it restores a fragment, has a null map and listener, so it shows just the cancel
     * row.
     */
    private Map<String, Object> lists;
    private SendBackListener sendBackListener;

    public CommentChoseDialog() {
    }

    public CommentChoseDialog(Map<String, Object> lists, SendBackListener sendBackListener) {
        this.lists = lists;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(requireActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        if (lists != null) {
            for (final Map.Entry<String, Object> entry : lists.entrySet()) {
                layout.addView(row(entry.getKey(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then reports. The entry is captured as final, so each
                        // row reports its own key and value.
                        dismiss();
                        if (sendBackListener != null) {
                            sendBackListener.sendBack(entry.getKey(), entry.getValue());
                        }
                    }
                }));
            }
        }
        layout.addView(row("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        dialog.setContentView(layout);
        // The window settings are applied after setContentView, so the bottom gravity and full
        // width hold for the content just set.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Builds one tappable row: dark grey 16sp text with 14dp padding on every side.
     */
    private TextView row(String text, View.OnClickListener listener) {
        TextView tv = new TextView(requireActivity());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        // Converts 14dp to pixels; at density 3 this gives 42 px.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    public interface SendBackListener {
        void sendBack(String key, Object value);
    }
}
