/*
 * Shows the string list passed in the launching Intent under "minData" in a non-cyclic wheel with
 * five visible items, titled by the "title_name" extra. Submit returns the selected row's text
 * under "datas" with result code 1 and finishes. Cancel finishes with a bottom slide-out
 * animation. initView must run before initData, because it fills the minData that initData hands
 * to the adapter.
 */
package com.selletor.view.lib.view.whelldate.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.whelldate.WheelView;

import java.util.List;

public class WheelForCustomerEdit extends Activity {

	private Button btn_submit;
	private TextView tv_title;

	private WheelView Message;

	private List<String> listminData;

	private boolean isBluetheme = false;

	private DayArrayAdapter dayAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_for_customer);
		tv_title = (TextView) findViewById(R.id.tv_header_title);
		initView();
		initData();
	}

	private void initView() {
		listminData = getIntent().getStringArrayListExtra("minData");
		String title_name = getIntent().getStringExtra("title_name");
		tv_title.setText(title_name);
		minData = listminData.toArray(new String[listminData.size()]);
	}

	private void initData() {

		// A missing extra defaults to the blue theme, which only changes the submit button
		// background.
		isBluetheme = getIntent().getBooleanExtra("isBluetheme", true);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		if (isBluetheme) {
			btn_submit.setBackgroundResource(R.drawable.btn_blue_solider);
		}

		Message = (WheelView) findViewById(R.id.wv_type);
		Message.setCyclic(false);
		Message.setVisibleItems(5);

		if (minData != null) {
			setWheelAdapterData(minData);
		}
	}

	private ArrayWheelAdapter<String> minAdapter;

	private String[] minData = new String[]{};

	private void setWheelAdapterData(String[] mindata) {
		// Each call builds a new adapter, which replaces any previous one on the wheel.
		minAdapter = new ArrayWheelAdapter<>(this, mindata);
		minAdapter.setItemResource(2131493306);
		minAdapter.setItemTextResource(2131299118);
		Message.setViewAdapter(minAdapter);
		Message.setCurrentItem(0);
	}

	public void onSubmitClick(View view) {
		// Reads the label from the adapter at the wheel's current index; string concatenation
		// turns the CharSequence into a String.
		String timedata = "" + minAdapter.getItemText(Message.getCurrentItem());
		Intent intent = new Intent();
		intent.putExtra("datas", timedata);
		setResult(1, intent);
		finish();
	}

	public void onCancelTimeClick(View view) {
		finish();
		overridePendingTransition(R.anim.dialog_bottom_out, R.anim.dialog_bottom_out_huizhi);
	}
}
