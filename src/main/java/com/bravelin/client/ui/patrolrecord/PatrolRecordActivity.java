/*
 * Shows today's patrol status for the projects this user may patrol, split into a top half and a
 * bottom half. After initView, initData posts a request for the project list, turns each entry
 * into a Status and builds one tab per project when there are two or more. It then requests
 * today's record for the first project through a dispatched source whose reply comes back to the
 * Handler as message 2. The fields statusList, projectCode and InspectConfig are shared by the tab
 * clicks, the patrol buttons and the reply handling. A PatrolRecordEvent carrying a refresh string
 * reloads the current project while the activity stays registered with EventBus.
 */
package com.bravelin.client.ui.patrolrecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.model.user.GetSignAreaAndSkillQueryResult;
import com.bravelin.client.model.user.UserSkillsInfo;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordEvent;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordParamter;
import com.bravelin.client.ui.patrolrecord.model.PatrolRecordResult;
import com.bravelin.client.util.TimeUtil;
import com.bravelin.client.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolRecordActivity extends BaseActivity  {

	// 历史记录按钮
	private ImageView btn_right;

	// 项目切换标签
	private FlowLayout fl_project;

	// 巡查记录日期
	private TextView tv_time_today;
	// 巡查完成上半部
	private TextView tv_patrol_finsh_top,tv_to_patrol_top,tv_patrol_time_top;
	// 巡查完成下半部
	private TextView tv_patrol_finsh_bottom, tv_to_patrol_bottom, tv_patrol_time_bottom;

	/**
	 * Entry i matches tab child i in fl_project, which the tab click listeners and selectButton
	 * rely on when they pass an index.
	 */
	private List<Status> statusList = new ArrayList<>();
	
	/**
	 * Set by getLoadData before the reply arrives, so it always names the project last requested;
	 * while it is empty the patrol buttons only show a toast.
	 */
	private String projectCode="";// 项目code
	/**
	 * Copied from the first result entry in showView; only the value "01" lets the patrol buttons
	 * open the detail screen.
	 */
	private String InspectConfig = ""; // 是否有巡查路线

	@Override
	public void initView() {
		setContentView( R.layout.activity_patrol_record);

		fl_project = (FlowLayout) findViewById(R.id.fl_project);
		tv_time_today =  findViewById(R.id.tv_time_today);
		tv_patrol_finsh_top =  findViewById(R.id.tv_patrol_finsh_top);
		tv_to_patrol_top =  findViewById(R.id.tv_to_patrol_top);
		tv_patrol_time_top =  findViewById(R.id.tv_patrol_time_top);
		tv_patrol_finsh_bottom =  findViewById(R.id.tv_patrol_finsh_bottom);
		tv_to_patrol_bottom =  findViewById(R.id.tv_to_patrol_bottom);
		tv_patrol_time_bottom =  findViewById(R.id.tv_patrol_time_bottom);


		btn_right =  findViewById(R.id.btn_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setImageResource(R.drawable.ic_patrol_record_history);
		btn_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PatrolRecordActivity.this,PatrolRecordHistoryActivity.class);
				startActivity(intent);
			}
		});

		// The guard keeps a repeated initView from registering twice, which EventBus rejects with
		// an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void initData() {
		// The dialog opened here is closed in getSignArea when no projects come back, or in
		// initPatrolRecordResult once the record reply arrives.
		loadingDialog.showDialog();
		MobclickAgent.onEvent(this,"Module018_Enter");  //行为统计
		setTitle("管家品质巡查");

		getSignArea();

		// The top button passes type "01" and the bottom one passes "02", the same type values
		// showView uses to decide which half a record fills.
		tv_to_patrol_top.setOnClickListener(new OnClickListener() {//上半部分前往巡查
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(projectCode)) {
					showToast("没有项目");
					return;
				}
				if ("01".equals(InspectConfig)){
					PatrolRecordDetailActivity.actionStart(PatrolRecordActivity.this,projectCode,"01");
				}else {
					showDescDialog("请先在想家物业后台配置巡查路线");
				}
			}
		});

		tv_to_patrol_bottom.setOnClickListener(new OnClickListener() {//下半部分前往巡查
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(projectCode)) {
					showToast("没有项目");
					return;
				}
				if ("01".equals(InspectConfig)){
					PatrolRecordDetailActivity.actionStart(PatrolRecordActivity.this,projectCode,"02");
				}else {
					showDescDialog("请先在想家物业后台配置巡查路线");
				}
			}
		});

		// Uses the same formatting as the createDate sent in getLoadData, so the date shown
		// matches the date that was queried.
		tv_time_today.setText(TimeUtil.getSimpleDate(TimeUtil.dateTimeNow()));

	}

	/**
	 * Each returned region becomes a Status of name and code. With three regions, for example,
	 * three tabs are built, the first is highlighted and its code is requested. With one region
	 * the tab strip is hidden and that region is loaded. With none the dialog is closed.
	 */
	private void getSignArea(){
		String url = BraveLinApplication.getCommonFunctionUrl( "app/bravelin/user/getProjectListByFuncCode.do" );
		getProjectsByCodeParam param = new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("gk019"));
		doPost(url, param, true, SignAreaQueryResult.class, new NewHttpListener<SignAreaQueryResult>( SignAreaQueryResult.class ) {
			@Override
			public void onSucceed(SignAreaQueryResult result) {
				if (result.getResult() == null){
					loadingDialog.closeDialog();
					return;
				}
				for (int i = 0; i <result.getResult().size() ; i++) {
					statusList.add(new Status(result.getResult().get(i).getRegionName(),result.getResult().get(i).getRegionCode()));
				}
				if (statusList.size() > 1){
					initHeaderTab(statusList);
				}else {
					fl_project.setVisibility(View.GONE);
				}
				if (statusList.size()>0){
					getLoadData(statusList.get(0).projectCode);
				}else {
					loadingDialog.closeDialog();
				}
			}

			@Override
			public void onFailed(SignAreaQueryResult result) {
			}
		} );

	}

	/**
	 * Handles message 1: keeps only entries whose status is "02" and whose skills pass
	 * selectProject, then hides or builds tabs and loads the first project the same way
	 * getSignArea does.
	 */
	private void initUserCheackSkillsResult(GetSignAreaAndSkillQueryResult result) {
		if (result.getCode() != HttpCodes.SUCCESS){
			showToast(result.getDesc(), result.getCode());
			return;
		}
		if (result== null ||result.getResult() == null){
			return;
		}
		for (int i = 0; i <result.getResult().size() ; i++) {
			if ("02".equals(result.getResult().get(i).getStatus())){
				if (selectProject(result.getResult().get(i).getSkills())){
					statusList.add(new Status(result.getResult().get(i).getProjectName(),result.getResult().get(i).getProjectCode()));
				}
			}
		}

		if (statusList.size() > 1){
			initHeaderTab(statusList);
		}else {
			fl_project.setVisibility(View.GONE);
		}
		if (statusList.size()>0){
			getLoadData(statusList.get(0).projectCode);
		}

	}


	/**
	 * Returns true at the first skill whose code equals either value, and false for a null or
	 * empty list. Only the first code is passed through fixCommonFunctionCode.
	 */
	private boolean selectProject(List<UserSkillsInfo.SkillsInfo> skillsInfo){
		if (skillsInfo == null || skillsInfo.size() < 1 ){
			return false;
		}
		for (int i = 0; i < skillsInfo.size(); i++) {
			if ((BraveLinApplication.fixCommonFunctionCode("ST010102").equals(skillsInfo.get(i).getSkillCode())) ||
					("ST040101".equals(skillsInfo.get(i).getSkillCode()))){
				return true;
			}
		}
		return false;
	}
	/**
	 * Tabs are added in list order, and the first gets the selected style. The index is copied
	 * into a final local so each listener keeps its own position.
	 */
	private void initHeaderTab(List<Status> statusList){

		for (int i = 0; i < statusList.size(); i++) {
			TextView tv = createTextView();
			tv.setText(statusList.get(i).projectName);
			if (i == 0) {
				tv.setBackgroundResource(R.drawable.shape_patrol_record_project_true);
				tv.setTextColor(Color.parseColor("#FFFFFF"));
			}
			final int j = i;
			tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					//tab切换时，清空巡查配置
					InspectConfig = "";
					selectButton(j);
					getLoadData(statusList.get(j).projectCode);
				}
			});
			ViewGroup.MarginLayoutParams l = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			fl_project.addView(tv, l);
		}
	}

	/**
	 * Stores the code first, so a button press or a refresh event uses the newest project even
	 * while the request is pending.
	 */
	private void getLoadData(String projectCode){
		this.projectCode=projectCode;
		PatrolRecordParamter paramter = new PatrolRecordParamter();
		paramter.setProjectCode(projectCode);
		paramter.setCreateDate(TimeUtil.getSimpleDate(TimeUtil.dateTimeNow()));//发起当前日期
		// The source carries type 2 and this activity's handler, so the reply is delivered as
		// message 2 and routed to initPatrolRecordResult.
		BraveLinApplication.Instance().dispatch(new EnjoyBaseSource( 2, handler, paramter, PatrolRecordResult.class));

	}
	private void initPatrolRecordResult(PatrolRecordResult result) {
		// Closed before any check, so the loading dialog also goes away when the server reports an
		// error.
		loadingDialog.closeDialog();
		if (result.getCode() != HttpCodes.SUCCESS){
			showToast(result.getDesc(), result.getCode());
			return;
		}
		// An empty result leaves both halves showing whatever they showed before.
		if (result== null ||result.getResult() == null||result.getResult().size()<1){
			return;
		}
		showView(result);
	}

	private void showDescDialog(String message){//提示
		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setContentText(message)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				})
				.setConfirmText("知道了")
				.setBlueTheme(true);
		sweetAlertDialog.show();
	}

	/**
	 * Only the first result entry is read, both for the route configuration and for the record
	 * list.
	 */
	private void showView(PatrolRecordResult result){//数据返回更新界面
		InspectConfig = result.getResult().get(0).getInspectConfig();
		List<PatrolRecordResult.PartolRecord> recordList = result.getResult().get(0).getRecordList();
		// With fewer than two records both halves show as not yet patrolled.
		if (recordList == null || recordList.size() < 2){
			tv_patrol_finsh_top.setVisibility(View.GONE);
			tv_to_patrol_top.setVisibility(View.VISIBLE);
			tv_patrol_time_top.setVisibility(View.GONE);
			tv_patrol_finsh_bottom.setVisibility(View.GONE);
			tv_to_patrol_bottom.setVisibility(View.VISIBLE);
			tv_patrol_time_bottom.setVisibility(View.GONE);
			return;
		}
		// Records of any type other than "01" or "02" are ignored. If two records share a type,
		// the later one decides that half. An empty createDate counts as not yet patrolled.
		for (int i = 0; i < recordList.size(); i++) {
			if ("01".equals(recordList.get(i).getType())){//上半部分
				if (TextUtils.isEmpty(recordList.get(i).getCreateDate())){
					tv_patrol_finsh_top.setVisibility(View.GONE);
					tv_to_patrol_top.setVisibility(View.VISIBLE);
					tv_patrol_time_top.setVisibility(View.GONE);
				}else {
					tv_patrol_finsh_top.setVisibility(View.VISIBLE);
					tv_patrol_time_top.setVisibility(View.VISIBLE);
					tv_to_patrol_top.setVisibility(View.GONE);
					tv_patrol_time_top.setText("巡查时间：" + TimeUtil.parseDateTime(recordList.get(i).getCreateDate()));
				}

			}else if("02".equals(recordList.get(i).getType())){//下半部分
				if (TextUtils.isEmpty(recordList.get(i).getCreateDate())){
					tv_patrol_finsh_bottom.setVisibility(View.GONE);
					tv_to_patrol_bottom.setVisibility(View.VISIBLE);
					tv_patrol_time_bottom.setVisibility(View.GONE);
				}else {
					tv_patrol_finsh_bottom.setVisibility(View.VISIBLE);
					tv_patrol_time_bottom.setVisibility(View.VISIBLE);
					tv_to_patrol_bottom.setVisibility(View.GONE);
					tv_patrol_time_bottom.setText("巡查时间：" + TimeUtil.parseDateTime(recordList.get(i).getCreateDate()));
				}
			}
		}
	}
	/**
	 * Every tab starts in the unselected style; initHeaderTab restyles index 0 and selectButton
	 * restyles the rest on clicks.
	 */
	private TextView createTextView() {
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setClickable(true);
		tv.setBackgroundResource(R.drawable.shape_patrol_record_project_false);
		tv.setTextColor(Color.parseColor("#9CA5B6"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

		return tv;
	}

	/**
	 * Treats every child of fl_project as a TextView, and highlights only the child at position i.
	 */
	private void selectButton(int i) {
		if (fl_project.getChildCount() < 1){
			return;
		}
		for (int j = 0; j < fl_project.getChildCount(); j++) {
			TextView tvButton = (TextView) fl_project.getChildAt(j);
			if (i == j) {
				tvButton.setBackgroundResource(R.drawable.shape_patrol_record_project_true);
				tvButton.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				tvButton.setBackgroundResource(R.drawable.shape_patrol_record_project_false);
				tvButton.setTextColor(Color.parseColor("#9CA5B6"));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(PatrolRecordEvent patrolRecordEvent){//eventbus传递信息是否刷新数据
		// Events with an empty string, or with any string other than the refresh key, change
		// nothing.
		if (TextUtils.isEmpty( patrolRecordEvent.getString()))
			return;
		if ("PatrolRecordDetailActivityOnRefresh".equals(patrolRecordEvent.getString())){
			// Reloads whichever project was last requested, so the tab the user was on stays in
			// view after the detail screen triggers a refresh.
			getLoadData(projectCode);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering here stops events from reaching this activity after it is destroyed.
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
	
	/**
	 * Pairs the name shown on a tab with the code sent in requests.
	 */
	public static class Status {
		public String projectName; // 项目名
		public String projectCode; // 项目code
		
		public Status(String projectName, String projectCode){
			this.projectName = projectName;
			this.projectCode=projectCode;
		}

	}

	/**
	 * Built without a Looper argument, so it runs on the thread that constructs the activity,
	 * which lets the result methods update views directly. Any other what value is ignored.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage( msg );
			switch (msg.what) {
				case 1:
					initUserCheackSkillsResult((GetSignAreaAndSkillQueryResult) msg.obj);
					break;
				case 2:
					initPatrolRecordResult((PatrolRecordResult)msg.obj);
					break;
			}
		}
	};
}
