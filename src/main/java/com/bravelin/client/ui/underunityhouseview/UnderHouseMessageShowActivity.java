/*
 * Shows a house's property details read-only and leads into the editor. initData locks the screen,
 * then loadData dispatches a query keyed by house code; the handler hands the reply to
 * initUnderHouseMessageShowResult, which fills the fields and keeps the info object. The 编辑 button
 * passes that stored object, with the house name and code, to UnderHouseMessageActivity. When the
 * editor returns 1000, loadData runs again so the fields show the saved values.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageShowParamter;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageShowResult;
import com.bravelin.client.model.underunityhouseview.UnderHouseMessageShowSource;
import com.bravelin.client.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房产信息展现页面
 * 
 * @ClassName: UnderHouseMessageShowActivity
 * 
 */
public class UnderHouseMessageShowActivity extends BaseActivity {

	private String houstype;

	/**
	 * pickerview选择选项
	 */
	private List<String> listSelect = new ArrayList<String>();

	private String houseCode;

	private String houseName;

	/**
	 * Last successfully loaded info, forwarded unchanged to the editor; it stays null until the
	 * first query succeeds.
	 */
	private UnderHouseMessageShowResult.UnderHouseMessageShowInfo result;

	private TextView tv_home_types, tv_Renovation_type, tv_give_time,
			tv_inHouse_time, tv_tow_renovation_time, tv_house_used,tv_house_stutas;

	private TextView btn_submit_time;

	private TextView btn_right;

	private EditText et_leavd_date;

	@Override
	public void initView() {
		setContentView(R.layout.activity_underhouse_messagingshow);

		tv_home_types = (TextView) findViewById(R.id.tv_home_types);

		tv_Renovation_type = (TextView) findViewById(R.id.tv_Renovation_type);

		tv_give_time = (TextView) findViewById(R.id.tv_give_time);

		tv_inHouse_time = (TextView) findViewById(R.id.tv_inHouse_time);

		tv_tow_renovation_time = (TextView) findViewById(R.id.tv_tow_renovation_time);

		tv_house_used = (TextView) findViewById(R.id.tv_house_used);

		tv_house_stutas = (TextView) findViewById(R.id.tv_house_stutas);

		btn_submit_time = (TextView) findViewById(R.id.btn_submit_time);

		et_leavd_date = (EditText) findViewById(R.id.et_leavd_date);

	}

	@Override
	public void initData() {

		// isWriteView uses btn_submit_time and et_leavd_date, so initView must already have bound
		// them.
		isWriteView();
		setTitle("房产信息");

		houseCode = getIntent().getStringExtra("houseCode");
		houseName = getIntent().getStringExtra("houseName");

		TextView tv_text_line = (TextView) findViewById(R.id.tv_text_line);
		tv_text_line.setText(houseName);

		loadData();
	}

	/**
	 * Runs on start and again after a successful edit; each call sends a fresh query with
	 * what-code 0.
	 */
	public void loadData() {
		UnderHouseMessageShowParamter paramter = new UnderHouseMessageShowParamter();
		paramter.setHouseCode(houseCode);
		BraveLinApplication.Instance().dispatch(
				new UnderHouseMessageShowSource(0, handler, paramter));

	}

	/**
	 * 处理返回结果
	 * 
	 * @method: initUnderHouseMessageShowResult
	 * @param result
	 */
	private void initUnderHouseMessageShowResult(
			UnderHouseMessageShowResult result) {
		// On success the info is stored for the editor and shown using the same four-count guard
		// and two-space layout format as the editor, so both screens render the house type the
		// same way.
		if (result.getCode() == HttpCodes.SUCCESS) {
			this.result = result.getResult();

			if (result.getResult().getHouseInfo().getRoom() != null
					&& result.getResult().getHouseInfo().getLivingRoom() != null
					&& result.getResult().getHouseInfo().getKitchen() != null
					&& result.getResult().getHouseInfo().getLaundry() != null) {
				tv_home_types
						.setText(result.getResult().getHouseInfo().getRoom()
								+ "室" + "  "
								+ result.getResult().getHouseInfo()
										.getLivingRoom() + "厅" + "  "
								+ result.getResult().getHouseInfo().getKitchen()
								+ "厨" + "  "
								+ result.getResult().getHouseInfo().getLaundry()
								+ "卫");
			}

			tv_Renovation_type.setText(result.getResult().getHouseInfo()
					.getDecorationType());

			tv_give_time.setText(result.getResult().getHouseInfo()
					.getDeliveryDate());
			tv_tow_renovation_time.setText(result.getResult().getHouseInfo()
					.getDecorationDate());
			tv_house_used.setText(result.getResult().getHouseInfo()
					.getHousePurpose());

			tv_house_stutas.setText(result.getResult().getHouseInfo()
					.getDwellState());

			et_leavd_date.setText(result.getResult().getHouseInfo()
					.getPropertyArea() + "");
			tv_inHouse_time.setText(result.getResult().getHouseInfo()
					.getDwellDate());
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * 设为只读展示状态(右上角显示编辑按钮)
	 * 
	 * @method: isWriteView
	 */
	public void isWriteView() {
		// Shows the title-bar button as 编辑, which onRightClick handles, and hides the submit
		// button.
		btn_right = (TextView) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);

		btn_right.setClickable(true);
		btn_right.setText("编辑");
		btn_right.setTextColor(getResources().getColor(R.color.color_safedoor));

		btn_submit_time.setVisibility(View.GONE);

		// The area box is disabled and each row is made non-clickable, so this screen only
		// displays values.
		et_leavd_date.setEnabled(false);
		findViewById(R.id.ll_home_type).setClickable(false);

		findViewById(R.id.ll_renovation_type).setClickable(false);

		findViewById(R.id.ll_inhouse_time).setClickable(false);

		findViewById(R.id.ll_give_time).setClickable(false);

		findViewById(R.id.ll_two_renovation).setClickable(false);

		findViewById(R.id.ll_house_used).setClickable(false);

		findViewById(R.id.ll_house_stutas).setClickable(false);
	}

	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0: // 房产信息查询
				initUnderHouseMessageShowResult((UnderHouseMessageShowResult) msg.obj);
				break;
			}
		};
	};

	/**
	 * If pressed before the first load succeeds, result is null, and the editor opens with empty
	 * pickers and blank fields.
	 */
	public void onRightClick(View view) {

		Intent intent = new Intent(this, UnderHouseMessageActivity.class);
		intent.putExtra("houseName", houseName);
		intent.putExtra("houseCode", houseCode);

		intent.putExtra("result", result);
		// 传值，有返回值(编辑完成后刷新数据)
		startActivityForResult(intent, 0);
	}

	/**
	 * Only resultCode 1000, set by the editor after a successful save, triggers a reload; backing
	 * out of the editor leaves the shown data as it is.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == 1000) {
				// 编辑保存成功，刷新界面
				loadData();
			}
		}
	}
}
