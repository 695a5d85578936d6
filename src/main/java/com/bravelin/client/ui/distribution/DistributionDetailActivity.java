/*
 * Shows one delivery order's details and lets staff move the order to its next status. initData
 * reads the order number from the launching intent and dispatches a details request, whose reply
 * comes back to myHandler with what 1. initOrderDetailResult then fills the header views and the
 * process list, and ShowClickButton turns the returned status into a button label and stores the
 * button's action in markStutas. onMoreButtonClick either opens another screen or sends a
 * status-change request, whose reply comes back with what 2. A successful change, or result code
 * 100 from the outcome screen, reloads the details through onRefresh.
 */
package com.bravelin.client.ui.distribution;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.distribution.DistributionDetailsParamter;
import com.bravelin.client.model.distribution.DistributionDetailsResult;
import com.bravelin.client.model.distribution.DistributionDetailsSource;
import com.bravelin.client.model.distribution.DistributionOutcomeParamter;
import com.bravelin.client.model.distribution.DistributionOutcomeResult;
import com.bravelin.client.model.distribution.DistributionOutcomeSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.view.NoSlideListView;
import com.uit.pullrefresh.XListView;

/**
 * 配送-订单详情
 * 
 */
public class DistributionDetailActivity extends BaseActivity implements XListView.IXListViewListener {

	private View header;
	private XListView lv_distribution_state_list;
	private TextView tv_nots_buyer;
	private TextView tv_order_adress;
	private TextView tv_order_money_number;
	private TextView tv_order_more_button;
	private TextView tv_order_puse;
	private TextView tv_phone_number;
	private TextView tv_report_admin;
	private TextView tv_ording_number;
	private TextView tv_ording_time;
	private TextView tv_time_over;
	private NoSlideListView lv_order_item;
	private LinearLayout ly_distribution_not;
	private DistributionDetailAdapter distributionDetailAdapter;
	private DistributionDetailNumberAdapter distributionDetailNumberAdapter;
	private String orderNo;
	private String contactMobile;
	/**
	 * Action for the main button, set by ShowClickButton. The initial "00" makes a click do
	 * nothing. "000" and "001" only pick a screen to open, and any other value is sent to the
	 * server as the new order status.
	 */
	private String markStutas = "00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView looks up lv_distribution_state_list in this layout, so the content view must be
		// set before initView runs.
		setContentView(R.layout.activity_distribution_detail);
		super.onCreate(savedInstanceState);

	}

	/**
	 * 订单详情
	 * 
	 * @param result
	 */
	protected void initOrderDetailResult(DistributionDetailsResult result) {
		// Both indicators are stopped on every reply, success or failure, so a pull-to-refresh
		// never stays spinning.
		lv_distribution_state_list.stopRefresh();
		lv_distribution_state_list.stopLoadMore();
		if (result.getCode() == HttpCodes.SUCCESS) {
			// This adapter is built only on the first successful reply; later refreshes do not
			// hand it new details.
			if (distributionDetailNumberAdapter == null) {
				distributionDetailNumberAdapter = new DistributionDetailNumberAdapter(this, result.getResult().getDetails());
				lv_order_item.setAdapter(distributionDetailNumberAdapter);
			}
			if (distributionDetailAdapter == null) {
				distributionDetailAdapter = new DistributionDetailAdapter(this, result.getResult().getProcesses(), result.getResult().getUser());
				lv_distribution_state_list.setAdapter(distributionDetailAdapter);
				// Setting the adapter is followed by turning load-more off again, because only
				// pull-to-refresh is used on this list.
				lv_distribution_state_list.setPullLoadEnable(false);
			} else {
				distributionDetailAdapter.setData(result.getResult().getProcesses(), result.getResult().getUser());
			}
			tv_ording_number.setText("订单号：" + result.getResult().getOrder().getOrderNo());
			tv_ording_time.setText(result.getResult().getOrder().getCreateDate());
			tv_report_admin.setText(result.getResult().getAddress().getConsigneeName());
			// The screen shows the masked number, while the raw number is kept in contactMobile
			// for onCallPhoneClick.
			tv_phone_number.setText(StringUtil.getPhoneEncryption(result.getResult().getAddress().getMobile()));
			contactMobile = result.getResult().getAddress().getMobile();
			tv_order_adress.setText(result.getResult().getAddress().getAddress());
			tv_time_over.setText(result.getResult().getOrder().getAppointmentTimeType());
			tv_order_money_number.setText("¥" + result.getResult().getOrderPrice());
			ShowClickButton(result.getResult().isServiceSkill(), result.getResult().getStatus());
			// Only an exactly empty note hides the note row. A null note goes to the else branch,
			// which shows the row with null text.
			if ("".equals(result.getResult().getOrder().getNote())) {
				ly_distribution_not.setVisibility(View.GONE);
			} else {
				ly_distribution_not.setVisibility(View.VISIBLE);
				tv_nots_buyer.setText(result.getResult().getOrder().getNote());
			}
		} else {
			// On failure the screen only reports the code and description; views keep what the
			// last successful load put there.
			showToast(result.getDesc(), result.getCode());
		}
	}

	@Override
	public void initView() {
		// The header is inflated without a parent and added to the list as a header, so the order
		// summary scrolls together with the process rows.
		header = LayoutInflater.from(this).inflate(R.layout.activity_distribution_detail_header, null);
		lv_order_item = (NoSlideListView) header.findViewById(R.id.lv_order_item);
		tv_ording_number = (TextView) header.findViewById(R.id.tv_ording_number);
		tv_ording_time = (TextView) header.findViewById(R.id.tv_ording_time);
		tv_report_admin = (TextView) header.findViewById(R.id.tv_report_admin);
		tv_phone_number = (TextView) header.findViewById(R.id.tv_phone_number);
		tv_order_adress = (TextView) header.findViewById(R.id.tv_order_adress);
		tv_time_over = (TextView) header.findViewById(R.id.tv_time_over);
		tv_nots_buyer = (TextView) header.findViewById(R.id.tv_nots_buyer);
		tv_order_money_number = (TextView) header.findViewById(R.id.tv_order_money_number);
		tv_order_more_button = (TextView) header.findViewById(R.id.tv_order_more_button);
		tv_order_puse = (TextView) header.findViewById(R.id.tv_order_puse);
		ly_distribution_not = (LinearLayout) header.findViewById(R.id.ly_distribution_not);
		lv_distribution_state_list = (XListView) findViewById(R.id.lv_distribution_state_list);
		lv_distribution_state_list.addHeaderView(header);
		lv_distribution_state_list.setXListViewListener(this);
		lv_distribution_state_list.setPullLoadEnable(false);
	}

	@Override
	public void initData() {
		setTitle("订单详情");
		// This order number is reused by every status-change request and every intent launched
		// from this screen.
		orderNo = getIntent().getStringExtra("orderNo");
		DistributionDetailsParamter paramter = new DistributionDetailsParamter();
		paramter.setOrderNo(orderNo);
		// Request id 1 routes the reply to case 1 of myHandler.
		BraveLinApplication.Instance().dispatch(new DistributionDetailsSource(1, myHandler, paramter));
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		// A refresh re-runs the whole initial load, including setting the title.
		initData();
	}

	@SuppressWarnings("incomplete-switch")
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					initOrderDetailResult((DistributionDetailsResult) msg.obj);
					break;
				case 2:
					initOrderStatusResult((DistributionOutcomeResult) msg.obj);
					break;
			}
		}
	};

	// 展示点击按钮
	public void ShowClickButton(boolean arg, String status) {
		// Buttons appear only when arg is true and status is not "09". For example, status "02"
		// shows both buttons ("完成" and "暂停") and sets markStutas to "000".
		if (arg && !"09".equals(status)) {
			if ("00".equals(status)) {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.VISIBLE);
				tv_order_more_button.setText("受理");
				markStutas = "01"; // 受理
			} else if ("01".equals(status) || "03".equals(status)) {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.VISIBLE);
				tv_order_more_button.setText("开始配送");
				markStutas = "02"; // 开始配送
			} else if ("02".equals(status)) {
				tv_order_puse.setVisibility(View.VISIBLE);
				tv_order_more_button.setVisibility(View.VISIBLE);
				tv_order_more_button.setText("完成");
				tv_order_puse.setText("暂停");
				// "000" is not sent to the server; onMoreButtonClick turns it into the outcome
				// screen with status "04".
				markStutas = "000"; // 完成
			} else if ("07".equals(status)) {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.VISIBLE);
				tv_order_more_button.setText("完成售后处理");
				markStutas = "08"; // 完成售后
			} else if ("05".equals(status)) {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.VISIBLE);
				tv_order_more_button.setText("查看评价");
				markStutas = "001";// 查看评价
			} else if ("09".equals(status)) {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.GONE);
			} else {
				tv_order_puse.setVisibility(View.GONE);
				tv_order_more_button.setVisibility(View.GONE);
			}
		} else {// 隐藏
			tv_order_puse.setVisibility(View.GONE);
			tv_order_more_button.setVisibility(View.GONE);
		}
	}

	// 暂停配送
	public void onMoreLeftClick(View view) {
		Intent intent = new Intent(this, DistributionOutcomeActivity.class);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("stutas", "03");
		startActivityForResult(intent, 0);
	}

	// 根据当前状态执行按钮操作
	public void onMoreButtonClick(View view) {
		// After a load with status "01", markStutas is "02", so the click falls to the last branch
		// and calls requstResultIntent("02").
		if (markStutas.equals("000")) {
			Intent intent = new Intent(this, DistributionOutcomeActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("stutas", "04");
			startActivityForResult(intent, 0);
		} else if (markStutas.equals("001")) {
			Intent intent = new Intent(this, DistributioNevaluateActivity.class);
			intent.putExtra("orderNo", orderNo);
			startActivity(intent);
		} else if (markStutas.equals("00")) {
		} else {
			requstResultIntent(markStutas);
		}
	}

	// 请求修改订单状态
	public void requstResultIntent(final String status) {
		// Declared final because the dialog listener below uses it later.
		final DistributionOutcomeParamter paramter = new DistributionOutcomeParamter();
		paramter.setOrderNo(orderNo);
		paramter.setStatus(status);
		// Only "08" asks for confirmation first. The loading dialog appears only after confirming,
		// and cancelling sends nothing.
		if (status.equals("08")) {
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setContentText("确认已完成售后处理？").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {
					loadingDialog.showDialog();
					sDialog.dismiss();
					BraveLinApplication.Instance().dispatch(new DistributionOutcomeSource(2, myHandler, paramter));
				}
			}).setCancelText("取消").setConfirmText("确定").setBlueTheme(true).show();
		} else {
			loadingDialog.showDialog();
			BraveLinApplication.Instance().dispatch(new DistributionOutcomeSource(2, myHandler, paramter));
		}
	}

	/**
	 * 请求完成返回结果
	 * 
	 * @param result
	 */
	protected void initOrderStatusResult(DistributionOutcomeResult result) {
		// The loading dialog is closed before the code is checked, so it closes on failure too.
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			// Reloading runs ShowClickButton again with the server's new status, which advances
			// the button.
			onRefresh();
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	// 拨打电话
	public void onCallPhoneClick(View view) {
		// ACTION_DIAL only opens the dialer with the number filled in. Before the first successful
		// load, contactMobile is null.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactMobile));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both outcome launches use request code 0. Any result other than 100, including cancel,
		// leaves the screen unchanged.
		if (requestCode == 0 && resultCode == 100) {
			onRefresh();
		}
	}

}
