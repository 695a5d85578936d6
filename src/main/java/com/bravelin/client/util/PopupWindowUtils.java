/*
 * Builds in code a vertical menu of text rows with optional left icons and drops it below an
 * anchor view, reporting the tapped row's index. Each call dismisses the previous popup before
 * building a new one, so one instance shows at most one menu.
 */
package com.bravelin.client.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** The "+" menus of the chat and contacts tabs: a list of icon-and-name rows dropped below a view. */
public class PopupWindowUtils {

    public interface OnMenuItemClickListener {
        /**
         * index is the row's position in names.
         */
        void onMenuItemClick(int index);
    }

    private PopupWindow popupWindow;

    public void showFunctionMenuList(View anchor, Activity activity, String[] names, int[] icons, final OnMenuItemClickListener listener) {
        dismissPopupWindow();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.parseColor("#4A4A4A"));
        // 12dp in pixels, for example 36 at density 3; each row's right padding is twice this.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.length; i++) {
            TextView row = new TextView(activity);
            row.setText(names[i]);
            row.setTextColor(Color.WHITE);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad * 2, pad);
            row.setCompoundDrawablePadding(pad);
            // icons may be null or shorter than names; rows past its end get no icon.
            if (icons != null && i < icons.length) row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            // Copied into a final local because the lambda can't capture the changing loop
            // variable; each row keeps its own index.
            final int index = i;
            row.setOnClickListener(v -> {
                // Tapping a row doesn't dismiss the popup here.
                if (listener != null) listener.onMenuItemClick(index);
            });
            list.addView(row);
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
