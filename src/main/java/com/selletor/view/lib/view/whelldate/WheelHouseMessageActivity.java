/*
 * Lets the user build a room layout from four side-by-side wheels and returns it as one string.
 * The item lists for the four wheels come from the "minData" to "minData4" string-list extras and
 * replace the built-in arrays. Each wheel is non-cyclic, shows five rows and starts on its first
 * item. Submitting joins the four selected texts with two spaces, returns them under "housetype"
 * with result code 300, and closes the screen.
 */
package com.selletor.view.lib.view.whelldate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selletor.view.lib.R;
import com.selletor.view.lib.view.whelldate.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelHouseMessageActivity extends Activity {

	private WheelView house_room;
	private WheelView house_room_four;
	private WheelView house_room_three;
	private WheelView house_room_tow;
	private Button btn_submit;

	private ArrayWheelAdapter<String> oneAdapter;
	private ArrayWheelAdapter<String> towAdapter;
	private ArrayWheelAdapter<String> threeAdapter;
	private ArrayWheelAdapter<String> fourAdapter;

	private List<String> listminData;// 室

	private List<String> listminData2;// 厅

	private List<String> listminData3;// 厨

	private List<String> listminData4;// 卫

	private boolean isBluetheme = false;

	/**
	 * Defaults replaced in initView before any wheel reads them.
	 */
	private String[] minData = new String[] { "1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室" };
	private String[] minData2 = new String[] { "1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅" };
	private String[] minData3 = new String[] { "1厨", "2厨", "3厨", "4厨", "5厨", "6厨", "7厨", "8厨", "9厨" };
	private String[] minData4 = new String[] { "1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.views_wheel_house);
		initView();
		initData();
	}

	/**
	 * All four extras must be present: a missing one leaves its list null, and the toArray call
	 * then throws NullPointerException.
	 */
	private void initView() {
		listminData = getIntent().getStringArrayListExtra("minData");
		listminData2 = getIntent().getStringArrayListExtra("minData2");
		listminData3 = getIntent().getStringArrayListExtra("minData3");
		listminData4 = getIntent().getStringArrayListExtra("minData4");
		minData = listminData.toArray(new String[listminData.size()]);
		minData2 = listminData2.toArray(new String[listminData2.size()]);
		minData3 = listminData3.toArray(new String[listminData3.size()]);
		minData4 = listminData4.toArray(new String[listminData4.size()]);
	}

	/**
	 * Runs after initView, so the wheels get the arrays built from the extras.
	 */
	private void initData() {
		isBluetheme = getIntent().getBooleanExtra("isBluetheme", false);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		if (isBluetheme) {
			btn_submit.setBackgroundResource(R.drawable.bluebutton);
		}
		// 室

		house_room = (WheelView) findViewById(R.id.house_room);

		findViewById(R.id.house_room);

		// 厅

		house_room_tow = (WheelView) findViewById(R.id.house_room_tow);

		// 厨
		house_room_three = (WheelView) findViewById(R.id.house_room_three);

		// 卫
		house_room_four = (WheelView) findViewById(R.id.house_room_four);

		house_room.setCyclic(false);
		house_room_tow.setCyclic(false);
		house_room_three.setCyclic(false);
		house_room_four.setCyclic(false);

		house_room.setVisibleItems(5);
		house_room_tow.setVisibleItems(5);
		house_room_three.setVisibleItems(5);
		house_room_four.setVisibleItems(5);

		// 室
		oneAdapter = setWheelAdapterData(minData, oneAdapter, house_room);
		// 厅
		towAdapter = setWheelAdapterData(minData2, towAdapter, house_room_tow);
		// 厨
		threeAdapter = setWheelAdapterData(minData3, threeAdapter, house_room_three);
		// 卫
		fourAdapter = setWheelAdapterData(minData4, fourAdapter, house_room_four);

	}

	/**
	 * The adapter argument is only overwritten, so callers must keep the returned adapter;
	 * onSubmitClick reads the stored fields.
	 */
	private ArrayWheelAdapter<String> setWheelAdapterData(String[] data, ArrayWheelAdapter<String> minAdapter, WheelView minWv) {
		minAdapter = new ArrayWheelAdapter<String>(this, data);
		minAdapter.setItemResource(R.layout.wheel_text_item_select);
		minAdapter.setItemTextResource(R.id.tv_name);
		minWv.setViewAdapter(minAdapter);
		minWv.setCurrentItem(0);
		return minAdapter;
	}

	public void onSubmitClick(View view) {
		CharSequence oneCurMin = oneAdapter.getItemText(house_room.getCurrentItem());
		CharSequence oneCurMin2 = towAdapter.getItemText(house_room_tow.getCurrentItem());
		CharSequence oneCurMin3 = threeAdapter.getItemText(house_room_three.getCurrentItem());
		CharSequence oneCurMin4 = fourAdapter.getItemText(house_room_four.getCurrentItem());
		// For example, the first item of each wheel with the default arrays gives "1室  1厅  1厨
		// 1卫".
		String house_type = oneCurMin + "  " + oneCurMin2 + "  " + oneCurMin3 + "  " + oneCurMin4;

		Intent intent = new Intent();
		intent.putExtra("housetype", house_type);
		setResult(300, intent);
		// Finishes through the cancel handler so the close uses the same animation.
		onCancelTimeClick(view);

	}

	public void onCancelTimeClick(View v) {
		finish();
		overridePendingTransition(R.anim.cloud_in, R.anim.cloud_out);
	}

}
