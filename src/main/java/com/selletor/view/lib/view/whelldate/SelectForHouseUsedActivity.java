/*
 * Shows a picker screen listing the strings passed in the "listSelect" extra and returns the one
 * the user taps. onCreate builds a vertical LinearLayout, fills it with one TextView per entry,
 * and only then places it in the ScrollView from the layout. A tap stores the item's text under
 * COMMON_BOTTOM_RESULT with result code 100 and closes the screen with the cloud animation.
 */
package com.selletor.view.lib.view.whelldate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selletor.view.lib.R;

import java.util.List;

public class SelectForHouseUsedActivity extends Activity {
	private ScrollView scrollView;
	private LinearLayout mainLayout;
	private List<String> listSelect = null;

	/**
	 * Extra key the caller reads the chosen text from; pushData writes it.
	 */
	public static final String COMMON_BOTTOM_RESULT = "datas";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_for_house_used);
		initView();
		initData();
		// Added after initData so the layout is attached already holding every item row.
		scrollView.addView(mainLayout);
	}

	private void initView() {
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setId(R.id.house_room_tow);
		mainLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_choose_item));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Positions the list above the oa_bottom view when RelativeLayout rules apply; the side
		// margins are 10dp, converted through dip2px.
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.oa_bottom);
		layoutParams.setMargins(dip2px(this, 10), 0, dip2px(this, 10), 0);
		mainLayout.setLayoutParams(layoutParams);
	}

	private void initData() {
		listSelect = getIntent().getStringArrayListExtra("listSelect");
		// A missing or empty extra adds no rows, leaving an empty list.
		if (listSelect != null && listSelect.size() > 0) {
			for (int i = 0; i < listSelect.size(); i++) {
				InSetData(i, listSelect.get(i), listSelect.size());
			}
		}
	}

	private void InSetData(int index, String text, int size){
		TextView childern = new TextView(this);
		View split_view = new View(this);
		// Separator height is 0.5dp, which rounds to 1px at density 2.0 ((int)(0.5*2+0.5) = 1).
		split_view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(this, 0.5f)));
		split_view.setBackgroundResource(R.color.coment_line);
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		childern.setLayoutParams(itemLayoutParams);
		childern.setBackgroundResource(R.drawable.bg_choose_select_item);
		childern.setGravity(Gravity.CENTER);
		childern.setPadding(dip2px(this, 15), dip2px(this, 15), dip2px(this, 15), dip2px(this, 15));
		itemLayoutParams.setMargins(dip2px(this, 10), 0, dip2px(this, 10), 0);
		// Each row's id is its list position, so ids run from 0 to size-1.
		childern.setId(index);
		childern.setTextSize(15f);
		childern.setText(text);
		childern.setTextColor(getResources().getColor(R.color.text_black));
		childern.setClickable(true);
		mainLayout.addView(childern);
		// A separator follows every row but the last, so three items give row, line, row, line,
		// row.
		if(index != (size - 1)) {
			mainLayout.addView(split_view);
		}
		childern.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String data = ((TextView) v).getText().toString();
				// The result is set before finishing, so the caller receives it when this screen
				// closes.
				pushData(data);
				onCancelClick(v);
			}
		});
	}

	private void pushData(String data) {
		Intent intent = new Intent();
		intent.putExtra(COMMON_BOTTOM_RESULT, data);
		setResult(100, intent);
	}

	public void onCancelClick(View v) {
		finish();
		this.overridePendingTransition(R.anim.cloud_in, R.anim.cloud_out);

	}

	/**
	 * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; for example,
	 * 10dp at density 2.0 gives (int)20.5 = 20.
	 */
	private int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
