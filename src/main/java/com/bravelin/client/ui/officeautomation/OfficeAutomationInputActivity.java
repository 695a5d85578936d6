/*
 * Shows the approval home screen: each time the activity resumes it sends an empty query through
 * the application's dispatcher, and the reply arrives on the main-thread handler, which fills up
 * to three summary cards (my application, item awaiting my approval, circulated item). Each filled
 * card stores the process id of its item, and the card's click handler passes that id to a detail
 * screen started for a result; certain result pairs trigger a reload. The "more" buttons open list
 * screens, and selectStatus turns status codes into the labels shown on the cards.
 */
package com.bravelin.client.ui.officeautomation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.officeautomation.OfficeAutomationInputParamter;
import com.bravelin.client.model.officeautomation.OfficeAutomationInputResult;
import com.bravelin.client.model.officeautomation.OfficeAutomationInputSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class OfficeAutomationInputActivity extends BaseActivity {
	/**
	 * Runs on the thread that created the activity, so the card views can be updated directly;
	 * only messages with what == 1 are treated as a result, and their obj must be an
	 * OfficeAutomationInputResult or the cast throws.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				OfficeAutomationInputResult mResult = (OfficeAutomationInputResult) msg.obj;
				initOfficeAutomationResult(mResult);
			}
		};
	};
	/**
	 * Shortened approver or reader names and the status lines built from them for the three cards;
	 * they are rebuilt on every successful load that contains the matching section.
	 */
	private String name, tateil, nameTow, tateilTow, nameThere;
	/**
	 * Process ids of the item on each card, read by the click handlers; until a load succeeds with
	 * that section present they stay 0, so a click before then sends processId 0.
	 */
	private int CreateById,ByMeApproval,ForMeRead;

	@Override
	public void initView() {
		setContentView(R.layout.activity_officeautomation_input);
		findViewById(R.id.tv_caonima).setVisibility(View.GONE);
		MobclickAgent.onEvent(this, "Module004_Enter");//模块的进入
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the foreground, so the cards also refresh after any child
		// screen closes.
		loadData();
		
	}
	@Override
	public void initData() {
		setTitle("审批");

	}

	public void loadData() {
		OfficeAutomationInputParamter paramter = new OfficeAutomationInputParamter();
		// The parameter object is sent with no fields set; the reply is delivered asynchronously
		// to myHandler.
		BraveLinApplication.Instance().dispatch(new OfficeAutomationInputSource(1, myHandler, paramter));
	}

	/**
	 * 获取审批首页返回值（我的申请、待我审批、传阅）
	 */
	protected void initOfficeAutomationResult(OfficeAutomationInputResult mResult) {
		// On any non-success code only a toast is shown, so the cards keep whatever they showed
		// before; the separator update at the end still runs.
		if (mResult.getCode() == HttpCodes.SUCCESS) {

			// Each section is optional; when it is null its card is not touched here and keeps its
			// current visibility.
			if (mResult.getResult().getCreateBy() != null) {
				// Only a pending item ("01") with an approver gets the approver's name appended.
				// Names longer than four characters are cut to their first three plus "..":
				// "ABCDEF" becomes "ABC..", while a four-character name is shown whole.
				if (mResult.getResult().getCreateBy().getStatus().equals("01")
						&& mResult.getResult().getCreateBy().getApprover() != null) {
					if (mResult.getResult().getCreateBy().getApprover().length() > 4) {
						name = mResult.getResult().getCreateBy().getApprover().substring(0, 3) + "..";
					} else {
						name = mResult.getResult().getCreateBy().getApprover();
					}
					tateil = selectStatus(mResult.getResult().getCreateBy().getStatus()) + " - " + name;
				} else {
					tateil = selectStatus(mResult.getResult().getCreateBy().getStatus());
				}

				showOneMessageView(true, mResult.getResult().getCreateBy().getTitle(), tateil,
						mResult.getResult().getCreateBy().getContent(), mResult.getResult().getCreateBy().getCreateDate(),
						mResult.getResult().getCreateBy().getType());
				CreateById = mResult.getResult().getCreateBy().getProcessId();

				// Status "00" (discarded) draws the status line in the gray label color, every
				// other status in black; the color is set after showOneMessageView has written the
				// text.
				if (mResult.getResult().getCreateBy().getStatus().equals("00")) {

					((TextView) findViewById(R.id.tv_apply_status))
							.setTextColor(getResources().getColor(R.color.gray_label_text));
				} else {
					((TextView) findViewById(R.id.tv_apply_status))
							.setTextColor(getResources().getColor(R.color.black_label_text));

				}

			}
			// Same formatting as the first card, applied to the item awaiting my approval and its
			// own views.
			if (mResult.getResult().getByMeApproval() != null) {
				if (mResult.getResult().getByMeApproval().getStatus().equals("01")
						&& mResult.getResult().getByMeApproval().getApprover() != null) {
					if (mResult.getResult().getByMeApproval().getApprover().length() > 4) {
						nameTow = mResult.getResult().getByMeApproval().getApprover().substring(0, 3) + "..";
					} else {
						nameTow = mResult.getResult().getByMeApproval().getApprover();
					}
					tateilTow = selectStatus(mResult.getResult().getByMeApproval().getStatus()) + " - " + nameTow;
				} else {
					tateilTow = selectStatus(mResult.getResult().getByMeApproval().getStatus());
				}
				showTowMessageView(true, mResult.getResult().getByMeApproval().getTitle(), tateilTow,
						mResult.getResult().getByMeApproval().getContent(), mResult.getResult().getByMeApproval().getCreateDate(),
						mResult.getResult().getByMeApproval().getType());
				ByMeApproval = mResult.getResult().getByMeApproval().getProcessId();
				if (mResult.getResult().getByMeApproval().getStatus().equals("00")) {

					((TextView) findViewById(R.id.tv_stay_status))
							.setTextColor(getResources().getColor(R.color.gray_label_text));
				} else {
					((TextView) findViewById(R.id.tv_stay_status))
							.setTextColor(getResources().getColor(R.color.black_label_text));

				}
			}
			if (mResult.getResult().getForMeRead() != null) {
				// The circulated card shows the item's name field (same truncation rule) followed
				// by the circulated label instead of a status text; its status still decides the
				// gray or black color.
				if (mResult.getResult().getForMeRead().getName() != null&&mResult.getResult().getForMeRead().getName().length()>4) {
					nameThere = mResult.getResult().getForMeRead().getName().substring(0, 3) + "..";
				} else {
					nameThere = mResult.getResult().getForMeRead().getName();
				}
				showThreeMessageView(true, mResult.getResult().getForMeRead().getTitle(), nameThere+"传阅",
						mResult.getResult().getForMeRead().getContent(), mResult.getResult().getForMeRead().getCreateDate(),
						mResult.getResult().getForMeRead().getType());
				ForMeRead=mResult.getResult().getForMeRead().getProcessId();
				if (mResult.getResult().getForMeRead().getStatus().equals("00")) {

					((TextView) findViewById(R.id.tv_here_status))
							.setTextColor(getResources().getColor(R.color.gray_label_text));
				} else {
					((TextView) findViewById(R.id.tv_here_status))
							.setTextColor(getResources().getColor(R.color.black_label_text));

				}
			}
		} else {
			showToast(mResult.getDesc(), mResult.getCode());
		}
		// Runs after every reply, success or not, because separator visibility depends on which
		// cards are currently visible.
		isHowShowDivide();	
	}

	/**
	 * 重载onActivityResult方法，接收下一级页面发来的消息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 250 (a new flow started from this screen) returning 500, or request 100 (a
		// detail screen) returning 119, reloads here; any other pair does nothing.
		if(resultCode==500&&requestCode==250)
		{
			loadData();
		}
		if(requestCode==100&&resultCode==119)
		{
			loadData();
		}
		
			
	}

	public void showOneMessageView(boolean isVisiable, String title, String head, String conent, String time, String type) {
		if (isVisiable) {
			// Type "02" prefixes the title with the leave label; any other type shows the title
			// alone. The whole card tw is shown when isVisiable is true and hidden otherwise.
			if (type.equals("02")) {
				((TextView) findViewById(R.id.tv_apply_mark)).setText("请假" + " - " + title);
			} else
				((TextView) findViewById(R.id.tv_apply_mark)).setText(title);
			((TextView) findViewById(R.id.tv_apply_status)).setText(head);
			((TextView) findViewById(R.id.tv_apply_content)).setText(conent);
			((TextView) findViewById(R.id.tv_time)).setText(time);
			findViewById(R.id.tw).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.tw).setVisibility(View.GONE);
		}
	}

	public void showTowMessageView(boolean isVisiable, String title, String head, String conent, String time, String type) {

		// Same rules as showOneMessageView, writing to the awaiting-approval card td and its
		// views.
		if (isVisiable) {
			if (type.equals("02")) {
				((TextView) findViewById(R.id.tv_stay_mark)).setText("请假" + " - " + title);
			} else
				((TextView) findViewById(R.id.tv_stay_mark)).setText(title);
			((TextView) findViewById(R.id.tv_stay_status)).setText(head);
			((TextView) findViewById(R.id.tv_stay_content)).setText(conent);
			((TextView) findViewById(R.id.txStay_time)).setText(time);
			findViewById(R.id.td).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.td).setVisibility(View.GONE);
		}
	}

	public void showThreeMessageView(boolean isVisiable, String title, String head, String conent, String time, String type) {

		// Same rules as showOneMessageView, writing to the circulated card there and its views.
		if (isVisiable) {
			if (type.equals("02")) {
				((TextView) findViewById(R.id.tv_here_mark)).setText("请假" + " - " + title);
			} else
				((TextView) findViewById(R.id.tv_here_mark)).setText(title);
			((TextView) findViewById(R.id.tv_here_status)).setText(head);
			((TextView) findViewById(R.id.tv_here_content)).setText(conent);
			((TextView) findViewById(R.id.tv_here_time)).setText(time);
			findViewById(R.id.there).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.there).setVisibility(View.GONE);
		}
	}

	public void isHowShowDivide() {

		// tv_gang is shown when card there or td is visible and hidden only when both are hidden;
		// tv_bo follows tw and td the same way. Example: with only tw visible, tv_gang is hidden
		// and tv_bo shown.
		if (((LinearLayout) findViewById(R.id.there)).getVisibility() != View.VISIBLE
				&& ((LinearLayout) findViewById(R.id.td)).getVisibility() != View.VISIBLE) {
			findViewById(R.id.tv_gang).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_gang).setVisibility(View.VISIBLE);
		}

		if (((LinearLayout) findViewById(R.id.tw)).getVisibility() != View.VISIBLE
				&& ((LinearLayout) findViewById(R.id.td)).getVisibility() != View.VISIBLE) {
			findViewById(R.id.tv_bo).setVisibility(View.GONE);
		} else {
			findViewById(R.id.tv_bo).setVisibility(View.VISIBLE);
		}
	}

	public void OnFlowClick(View view) {// 通用流程
		Intent intent = new Intent(OfficeAutomationInputActivity.this, GeneralFlowActivity.class);
		startActivityForResult(intent, 250);
	}

	public void OneaveClick(View view) {// 请假流程
		Intent intent = new Intent(OfficeAutomationInputActivity.this, LeaveProcessActivity.class);
		startActivityForResult(intent,250);
	}

	public void onReadMoreClick(View view) {// 传阅更多
		Intent intent = new Intent(OfficeAutomationInputActivity.this, CirculationActivity.class);
		startActivity(intent);
	}

	public void onApplyMoreClick(View view) {// 我的申请更多
		Intent intent = new Intent(OfficeAutomationInputActivity.this, MyApplyFragmentActivity.class);
		intent.putExtra("name", "我的申请");
		intent.putExtra("typeFragment", "01");
		startActivity(intent);
	}

	public void onAutoDealMoreClick(View view) {// 待我审批更多
		// Both list buttons open the same screen and differ only in the name and typeFragment
		// extras they pass ("01" for my applications, "02" here).
		Intent intent = new Intent(OfficeAutomationInputActivity.this, MyApplyFragmentActivity.class);
		intent.putExtra("name", "待我审批");
		intent.putExtra("typeFragment", "02");
		startActivity(intent);
	}

	/**
	 * Maps status codes to display labels: 00 discarded, 01 pending, 02 approved, 03 rejected, 99
	 * withdrawn, anything else unknown; status must be non-null since equals is called on it.
	 */
	public String selectStatus(String status) {
		if (status.equals("00")) {
			return "废弃";
		} else if (status.equals("01")) {
			return "待审";
		} else if (status.equals("02")) {
			return "通过";
		} else if (status.equals("03")) {
			return "驳回";
		} else if (status.equals("99")) {
			return "已撤回";
		} else {
			return "未知";
		}
	}
	
	public void onClickThereMessage(View view){//传阅消息
		Intent intent = new Intent(OfficeAutomationInputActivity.this, CirculationDetailActivity.class);
		// Sends the id stored by the last successful load; request 100 means a 119 result reloads
		// the cards.
		intent.putExtra("processId",ForMeRead);
		startActivityForResult(intent, 100);
	}
	
	public void onClickOneMessage(View view){//我的申请详情
		Intent intent = new Intent(OfficeAutomationInputActivity.this, OfficeAutomationDetailActivity.class);
		intent.putExtra("processId",CreateById);
		startActivityForResult(intent, 100);
		
	}
	public void onClickTowMessage(View view){//待我审批
		Intent intent = new Intent(OfficeAutomationInputActivity.this, OfficeAutomationDetailActivity.class);
		intent.putExtra("processId",ByMeApproval);
		startActivityForResult(intent, 100);
		
	}

}
