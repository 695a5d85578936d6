/*
 * Lets the user edit a house's property details and save them. The house code, the house name and
 * an already-loaded info object arrive as intent extras. initBaseView turns the info's constant
 * lists into picker options, and initDataView fills the fields. Each clickable row opens a picker
 * activity for a result, and onActivityResult writes the choice back into the matching TextView.
 * onSubmitClick reads every field back, re-parses the four layout counts from the displayed text
 * and dispatches a save; the handler's reply either sets result code 1000 and finishes, or shows
 * the error.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selletor.view.lib.view.wheel.TimePickerActivity;
import com.selletor.view.lib.view.whelldate.SelectForHouseUsedActivity;
import com.selletor.view.lib.view.whelldate.WheelHouseMessageActivity;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageSaveParamter;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageSaveResult;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageSaveSource;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageShowResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.view.FloatEditTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 房产信息编辑页面
 * 
 * @ClassName: UnderHouseMessageActivity
 * 
 */
public class UnderHouseMessageActivity extends BaseActivity
{

	/**
	 * Each of these shows one editable property field: initDataView fills them from the passed-in
	 * info, onActivityResult replaces them with picker choices, and onSubmitClick reads their
	 * current text back as the values to save.
	 */
	private TextView tv_home_types, tv_Renovation_type, tv_give_time, tv_inHouse_time, tv_tow_renovation_time, tv_house_used, tv_house_stutas;
	/**
	 * Holds the layout string last returned by the house-type wheel picker (resultCode 300).
	 */
	private String houstype;

	/**
	 * pickerview选择选项
	 */
	private List<String> listSelect = new ArrayList<String>();

	/**
	 * Decoration-type options, filled by initBaseView and handed to SelectForHouseUsedActivity
	 * under request code 1.
	 */
	private List<String> listDecoration = new ArrayList<String>();

	/**
	 * Dwell-state options, filled by initBaseView and opened under request code 3.
	 */
	private List<String> listDwellState = new ArrayList<String>();

	/**
	 * Room labels such as "3室"; minData2 to minData4 hold the hall, kitchen and toilet labels
	 * built the same way, and all four go to WheelHouseMessageActivity together.
	 */
	private List<String> minData = new ArrayList<String>();

	private List<String> minData2 = new ArrayList<String>();

	private List<String> minData3 = new ArrayList<String>();

	private List<String> minData4 = new ArrayList<String>();

	private String houseCode;

	private String houseName;

	/**
	 * Info object received in the intent; when it is absent, every option list stays empty and
	 * every field stays blank.
	 */
	private UnderHouseMessageShowResult.UnderHouseMessageShowInfo result;

	private TextView btn_submit_time;

	private TextView btn_right;

	private FloatEditTextView et_leavd_date;

	/**
	 * Single-character digit strings taken from the house-type text, rebuilt by StringToInt on
	 * each submit.
	 */
	private ArrayList<String> digitList = new ArrayList<>();

	private String lastNumber;

	@Override
	public void initView()
	{
		setContentView(R.layout.activity_underhouse_messagingedit);

		tv_home_types = (TextView) findViewById(R.id.tv_home_types);

		tv_Renovation_type = (TextView) findViewById(R.id.tv_Renovation_type);

		tv_give_time = (TextView) findViewById(R.id.tv_give_time);

		tv_inHouse_time = (TextView) findViewById(R.id.tv_inHouse_time);

		tv_tow_renovation_time = (TextView) findViewById(R.id.tv_tow_renovation_time);

		tv_house_used = (TextView) findViewById(R.id.tv_house_used);

		tv_house_stutas = (TextView) findViewById(R.id.tv_house_stutas);

		btn_submit_time = (TextView) findViewById(R.id.btn_submit_time);

		et_leavd_date = (FloatEditTextView) findViewById(R.id.et_leavd_date);
	}

	@Override
	public void initData()
	{
		setTitle("房产信息");

		// The same extras are put by UnderHouseMessageShowActivity.onRightClick; houseCode is the
		// key sent back with the save.
		houseCode = getIntent().getStringExtra("houseCode");
		houseName = getIntent().getStringExtra("houseName");

		TextView tv_text_line = (TextView) findViewById(R.id.tv_text_line);
		tv_text_line.setText(houseName);

		// 获取到的房产信息将传入此
		result = (UnderHouseMessageShowResult.UnderHouseMessageShowInfo) getIntent().getSerializableExtra("result");
		// initBaseView must run before any picker opens, because the pickers receive the lists it
		// fills; without result both calls are skipped.
		if (result != null)
		{
			initBaseView();
			initDataView();
		}
	}

	/**
	 * 房屋类型选择器变量设置
	 * 
	 * @method: initBaseView
	 */
	public void initBaseView()
	{
		// Each dimension list is built only when the server sent it, and each constant gets its
		// unit character appended, e.g. constant "3" becomes "3室".
		if (result.getRoom() != null)
		{
			for (int i = 0; i < result.getRoom().size(); i++)
			{
				minData.add(result.getRoom().get(i).getConstantsValue() + "室");
			}
		}
		if (result.getHall() != null)
		{
			for (int i = 0; i < result.getHall().size(); i++)
			{
				minData2.add(result.getHall().get(i).getConstantsValue() + "厅");
			}
		}

		if (result.getKitchen() != null)
		{
			for (int i = 0; i < result.getKitchen().size(); i++)
			{
				minData3.add(result.getKitchen().get(i).getConstantsValue() + "厨");
			}
		}

		if (result.getToilet() != null)
		{
			for (int i = 0; i < result.getToilet().size(); i++)
			{
				minData4.add(result.getToilet().get(i).getConstantsValue() + "卫");
			}
		}
		// Purpose, decoration and dwell-state options are taken as the raw constant values, with
		// no suffix.
		if (result.getHousePurpose() != null)
		{
			for (int i = 0; i < result.getHousePurpose().size(); i++)
			{
				listSelect.add(result.getHousePurpose().get(i).getConstantsValue());
			}
		}

		if (result.getDecorationType() != null)
		{
			for (int i = 0; i < result.getDecorationType().size(); i++)
			{
				listDecoration.add(result.getDecorationType().get(i).getConstantsValue());
			}
		}

		if (result.getDwellState() != null)
		{
			for (int i = 0; i < result.getDwellState().size(); i++)
			{
				listDwellState.add(result.getDwellState().get(i).getConstantsValue());
			}
		}
	}

	/**
	 * 展现房屋信息
	 * 
	 * @method: initDataView
	 */
	public void initDataView()
	{
		// The layout text is shown only when all four counts are present, joined with two spaces,
		// e.g. 3, 2, 1, 1 gives "3室  2厅  1厨  1卫"; onSubmitClick later re-parses this text for its
		// digits.
		if (result.getHouseInfo().getRoom() != null && result.getHouseInfo().getLivingRoom() != null && result.getHouseInfo().getKitchen() != null && result.getHouseInfo().getLaundry() != null)
		{
			tv_home_types.setText(result.getHouseInfo().getRoom() + "室" + "  " + result.getHouseInfo().getLivingRoom() + "厅" + "  " + result.getHouseInfo().getKitchen() + "厨" + "  " + result.getHouseInfo().getLaundry() + "卫");
		}
		tv_Renovation_type.setText(result.getHouseInfo().getDecorationType());
		tv_give_time.setText(result.getHouseInfo().getDeliveryDate());
		tv_tow_renovation_time.setText(result.getHouseInfo().getDecorationDate());
		tv_house_used.setText(result.getHouseInfo().getHousePurpose());
		tv_house_stutas.setText(result.getHouseInfo().getDwellState());
		et_leavd_date.setText(result.getHouseInfo().getPropertyArea() + "");
		tv_inHouse_time.setText(result.getHouseInfo().getDwellDate());
	}

	/**
	 * 监听事件
	 * 
	 * @method: onHomeTypeClick
	 * @param view
	 */
	@SuppressWarnings("unchecked")
	public void onHomeTypeClick(View view)
	{

		// Passes all four option lists to the wheel picker; its answer comes back under request
		// code 1 with resultCode 300.
		Intent intent = new Intent(this, WheelHouseMessageActivity.class);
		intent.putExtra("minData", (Serializable) minData);
		intent.putExtra("minData2", (Serializable) minData2);
		intent.putExtra("minData3", (Serializable) minData3);
		intent.putExtra("minData4", (Serializable) minData4);
		intent.putExtra("isBluetheme", true);
		startActivityForResult(intent, 1);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	/**
	 * Request code 1 is shared by the house-type wheel and the decoration picker, so the
	 * resultCode tells them apart: 300 carries "housetype" and 100 carries "datas". Codes 2 and 3
	 * also need resultCode 100, while the date pickers (4, 5, 6) accept any resultCode as long as
	 * data is present.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			if (data != null && resultCode == 300)
			{
				houstype = data.getStringExtra("housetype");

				tv_home_types.setText(houstype);
			}
		}

		if (requestCode == 1)
		{
			if (data != null && resultCode == 100)
			{
				tv_Renovation_type.setText(data.getStringExtra("datas"));
			}
		}

		if (requestCode == 2)
		{
			if (data != null && resultCode == 100)
			{
				tv_house_used.setText(data.getStringExtra("datas"));
			}
		}

		if (requestCode == 3)
		{
			if (data != null && resultCode == 100)
			{
				tv_house_stutas.setText(data.getStringExtra("datas"));
			}
		}

		if (requestCode == 4)
		{
			if (data != null)
			{
				String time = data.getStringExtra("time");
				tv_give_time.setText(time);
			}
		}

		if (requestCode == 5)
		{
			if (data != null)
			{
				String time = data.getStringExtra("time");
				tv_inHouse_time.setText(time);
			}
		}

		if (requestCode == 6)
		{
			if (data != null)
			{
				String time = data.getStringExtra("time");
				tv_tow_renovation_time.setText(time);
			}
		}

	}

	/**
	 * Keeps only the digits 0-9 and stores each one as its own entry, e.g. "3室  2厅  1厨  1卫"
	 * becomes "3211" and then ["3","2","1","1"]; clearing first stops digits from an earlier
	 * submit from piling up.
	 */
	public void StringToInt(String text)
	{
		digitList.clear();
		Pattern pattern = Pattern.compile("[^0-9]");
		Matcher matcher = pattern.matcher(text);
		text = matcher.replaceAll("");
		for (int i = 0; i < text.length(); i++)
		{
			digitList.add(text.substring(i, i + 1));
		}
	}

	/**
	 * 装修类型 选择器
	 * 
	 * @method: onRenovationClick
	 * @param view
	 */
	@SuppressWarnings("unchecked")
	public void onRenovationClick(View view)
	{

		// Decoration options are sent under the extra name "listSelect", the same name used for
		// the purpose and dwell-state pickers.
		Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
		intent.putExtra("listSelect", (Serializable) listDecoration);
		startActivityForResult(intent, 1);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	/**
	 * 自用途类型 选择器
	 * 
	 * @method: onHouseUsedClick
	 * @param view
	 */
	@SuppressWarnings("unchecked")
	public void onHouseUsedClick(View view)
	{

		Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
		intent.putExtra("listSelect", (Serializable) listSelect);
		startActivityForResult(intent, 2);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	public void onHouseStutasClick(View view)
	{

		Intent intent = new Intent(this, SelectForHouseUsedActivity.class);
		intent.putExtra("listSelect", (Serializable) listDwellState);
		startActivityForResult(intent, 3);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	public void onGiveTimeClick(View view)
	{

		// All three date rows set up TimePickerActivity the same way; only the title and request
		// code differ (4 delivery, 5 move-in, 6 second decoration), and the chosen date returns as
		// "time".
		Intent intent = new Intent(this, TimePickerActivity.class);
		intent.putExtra("isBirthday", false);
		intent.putExtra("isBluetheme", true);
		intent.putExtra("title", "选择交付日期");
		startActivityForResult(intent, 4);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	public void onInHouseTimeClick(View view)
	{

		Intent intent = new Intent(this, TimePickerActivity.class);
		intent.putExtra("isBirthday", false);
		intent.putExtra("isBluetheme", true);
		intent.putExtra("title", "选择入住日期");

		startActivityForResult(intent, 5);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	public void onTwoRenovationClick(View view)
	{

		Intent intent = new Intent(this, TimePickerActivity.class);
		intent.putExtra("isBirthday", false);
		intent.putExtra("isBluetheme", true);
		intent.putExtra("title", "选择二装日期");

		startActivityForResult(intent, 6);
		// 界面跳转动画
		overridePendingTransition(0x7f010039, 0x7f01003a);
	}

	/**
	 * 提交
	 * 
	 * @method: onSubmitClick
	 * @param view
	 */
	public void onSubmitClick(View view)
	{

		// Re-derives the four counts from whatever tv_home_types shows now, either the loaded
		// layout or the picker's string.
		StringToInt(tv_home_types.getText().toString());

		UnderHouseMessageSaveParamter paramter = new UnderHouseMessageSaveParamter();
		paramter.setHouseCode(houseCode);

		// 至少有室、厅、厨、卫四个数字时才设置户型
		if (digitList != null && digitList.size() >= 4)
		{
			// Positions 0 to 3 map to room, living room, kitchen and laundry, in the order the
			// display text uses; with fewer than four digits these stay unset on the parameter.
			paramter.setRoom(Integer.parseInt(digitList.get(0)));
			paramter.setLivingRoom(Integer.parseInt(digitList.get(1)));
			paramter.setKitchen(Integer.parseInt(digitList.get(2)));
			paramter.setLaundry(Integer.parseInt(digitList.get(3)));
		}

		// Text fields are sent exactly as displayed, so an untouched blank field is sent as an
		// empty string.
		paramter.setDecorationType(tv_Renovation_type.getText().toString());
		paramter.setHousePurpose(tv_house_used.getText().toString());
		paramter.setDwellState(tv_house_stutas.getText().toString());
		paramter.setDeliveryDate(tv_give_time.getText().toString());
		paramter.setDwellDate(tv_inHouse_time.getText().toString());
		paramter.setDecorationDate(tv_tow_renovation_time.getText().toString());
		// An empty area field is sent as "0" rather than as an empty string.
		paramter.setPropertyArea(TextUtils.isEmpty(et_leavd_date.getText().toString()) ? "0" : et_leavd_date.getText().toString());

		// What-code 0 routes the reply to the handler's case 0.
		BraveLinApplication.Instance().dispatch(new UnderHouseMessageSaveSource(0, handler, paramter));
	}

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity, and the save reply is applied on that thread.
	 */
	private final Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			switch (msg.what)
			{
			case 0: // 房产信息保存
				initUnderHouseMessageSaveResult((UnderHouseMessageSaveResult) msg.obj);
				break;
			}
		};
	};

	/**
	 * 房产信息保存数据处理
	 * 
	 * @method: initUnderHouseMessageSaveResult
	 * @param result
	 */
	private void initUnderHouseMessageSaveResult(UnderHouseMessageSaveResult result)
	{
		// On success, result code 1000 is what makes UnderHouseMessageShowActivity reload; on
		// failure the screen stays open with the user's edits.
		if (result.getCode() == HttpCodes.SUCCESS)
		{
			showToast("房产信息编辑成功");

			setResult(1000);
			finish();
		}
		else
		{
			showToast(result.getDesc(), result.getCode());
		}
	}
}
