/*
 * Shows a single non-cyclic wheel of ten fixed leave types and returns the selected one under
 * "holiday" with result code 1. initData styles the submit button for the blue theme when the
 * "isBluetheme" extra is set, then fills the wheel and selects its first entry.
 */
package com.selletor.view.lib.view.whelldate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.whelldate.adapter.ArrayWheelAdapter;
import com.selletor.view.lib.view.whelldate.adapter.DayArrayAdapter;

public class WheelOaPlickActivity extends Activity {

	private WheelView holiday;
	private Button btn_submit;

	private DayArrayAdapter dayAdapter;
	private ArrayWheelAdapter<String> minAdapter;

	private boolean isBluetheme = false;

	/**
	 * Fixed leave-type list shown on the wheel, in this order.
	 */
	private static final String[] minData = new String[] { "事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "探亲假", "工伤假", "其他" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.views_wheel_oa);
		initView();
		initData();
	}

	private void initView() {

	}

	private void initData() {
		isBluetheme = getIntent().getBooleanExtra("isBluetheme", false);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		if (isBluetheme) {
			btn_submit.setBackgroundResource(R.drawable.bluebutton);
		}
		holiday = (WheelView) findViewById(R.id.holiday);
		holiday.setCyclic(false);
		holiday.setVisibleItems(5);
		setWheelAdapterData(minData);
	}

	private void setWheelAdapterData(String[] data) {
		minAdapter = new ArrayWheelAdapter<String>(this, data);
		minAdapter.setItemResource(R.layout.wheel_text_item_select);
		minAdapter.setItemTextResource(R.id.tv_name);
		holiday.setViewAdapter(minAdapter);
		holiday.setCurrentItem(0);
	}

	public void onSubmitClick(View view) {

		// Appending an empty string turns the CharSequence from the adapter into a String.
		String curMin = minAdapter.getItemText(holiday.getCurrentItem()) + "";
		Intent intent = new Intent();
		intent.putExtra("holiday", curMin);
		setResult(1, intent);
		finish();

	}

	/**
	 * Cancel closes with the cloud animation and sets no result.
	 */
	public void onCancelTimeClick(View v) {
		finish();
		overridePendingTransition(R.anim.cloud_in, R.anim.cloud_out);
	}

}
