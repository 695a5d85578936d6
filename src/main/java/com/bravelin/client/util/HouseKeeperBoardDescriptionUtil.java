package com.bravelin.client.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the explanation of a housekeeper-board figure in a small popup under the question icon
 * that was tapped; a tap outside closes it.
 */
public class HouseKeeperBoardDescriptionUtil {
	private PopupWindow popupWindow;

	public void show(Activity activity, View anchor, String description) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		TextView tv = new TextView(activity);
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(13);
		tv.setText(description);
		int width = activity.getResources().getDisplayMetrics().widthPixels * 2 / 3;
		popupWindow = new PopupWindow(tv, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC262930));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}
}
