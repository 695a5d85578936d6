/*
 * A form that registers a car. The grid picks an index into two parallel colour arrays, and the
 * entry time defaults to the load moment but can be replaced from a date picker. Submit sends the
 * plate with its colour code, the time, and the park and project codes from the intent. The reply
 * arrives on handler, which on success opens a confirmation screen whose result then closes this
 * one.
 */
package com.bravelin.client.ui.parking;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.parking.ParkingRegisterCarParamter;
import com.bravelin.client.model.parking.ParkingRegisterCarSource;
import com.bravelin.client.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 车辆登记: type the plate, pick its colour and the entry time, then register the car into the
 * car park (ghome/parking/registerCarIn). The plate goes up with its colour's English name
 * appended, e.g. "粤A123" yellow as "粤A123Yellow".
 */
public class InputParkingActivity extends BaseActivity {
	/**
	 * These are the labels shown in the grid. Position i here must match COLOR_CODES[i], so both
	 * arrays must keep the same length and order.
	 */
	private static final String[] COLOR_NAMES = {"蓝色", "黄色", "绿色", "白色", "黑色"};
	private static final String[] COLOR_CODES = {"Blue", "Yellow", "Green", "White", "Black"};

	private EditText et_plate;
	private GridView gv_color;
	private TextView tv_in_time;
	/**
	 * Indexes both colour arrays. It stays 0 until a colour is tapped, so "Blue" is sent by
	 * default.
	 */
	private int colorIndex = 0;
	private String parkID;
	private String projectCode;

	/**
	 * Receives the dispatch reply and dismisses the loading dialog on every reply, failures
	 * included; msg.obj must be a BaseResultModel.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			loadingDialog.dismiss();
			BaseResultModel result = (BaseResultModel) msg.obj;
			if (result.getCode() == HttpCodes.SUCCESS) {
				// onActivityResult waits for request code 88 to close this screen as well.
				startActivityForResult(new Intent(InputParkingActivity.this, RegisterSuccessfulActivity.class), 88);
			} else {
				showToast(result.getDesc());
			}
		}
	};

	@Override
	public void initView() {
		setContentView(R.layout.act_input_parking);
		et_plate = (EditText) findViewById(R.id.et_plate);
		gv_color = (GridView) findViewById(R.id.gv_color);
		tv_in_time = (TextView) findViewById(R.id.tv_in_time);
		gv_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				colorIndex = position;
				// A new adapter is built around the new index, so the grid is drawn again from the
				// chosen position.
				gv_color.setAdapter(new CarGridViewAdapter(COLOR_NAMES, colorIndex, InputParkingActivity.this));
			}
		});
	}

	@Override
	public void initData() {
		setTitle("车辆登记");
		parkID = getIntent().getStringExtra("parkID");
		projectCode = getIntent().getStringExtra("projectCode");
		gv_color.setAdapter(new CarGridViewAdapter(COLOR_NAMES, colorIndex, this));
		// The default entry time is the moment the screen loads, in the same text form that submit
		// sends.
		tv_in_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
	}

	/** 入场时间 */
	public void onInTimeClick(View view) {
		Intent intent = new Intent(this, WheelSelectDateActivity.class);
		intent.putExtra("Title", "入场时间");
		// The picked date comes back with result code 2 in the "Date" extra.
		startActivityForResult(intent, 2);
	}

	public void onSubmitClick(View view) {
		// The plate is trimmed and upper-cased, so " 粤a123 " becomes "粤A123". Locale.ROOT keeps
		// the case change independent of the device language.
		String plate = et_plate.getText().toString().trim().toUpperCase(Locale.ROOT);
		if (TextUtils.isEmpty(plate)) {
			showToast("请输入车牌号");
			return;
		}
		ParkingRegisterCarParamter paramter = new ParkingRegisterCarParamter();
		paramter.setParkID(parkID);
		paramter.setProjectCode(projectCode);
		// With colorIndex 2 and plate "粤B88", this sends "粤B88Green".
		paramter.setPlate(plate + COLOR_CODES[colorIndex]);
		// Sends whatever the text view shows: the load time or the last picked date.
		paramter.setInTime(tv_in_time.getText().toString());
		loadingDialog.show();
		BraveLinApplication.Instance().dispatch(new ParkingRegisterCarSource(0, handler, paramter));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches on the result code, not the request code, and only when a "Date" extra is
		// present; otherwise the shown time stays as it was.
		if (resultCode == 2 && data != null && data.getStringExtra("Date") != null) {
			tv_in_time.setText(data.getStringExtra("Date"));
		} else if (requestCode == 88 && resultCode == 88) {
			finish();
		}
	}
}
