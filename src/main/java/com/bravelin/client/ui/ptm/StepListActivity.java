/*
 * Shows the job steps of one work order in a list, and lets the user open each step or submit the
 * whole order. initData reads the order ID and the isMine and isComplete flags from the launching
 * intent. On every onResume, the list is reloaded either from the server through myHandler or from
 * the local step table, unless a per-user preference flag says the screen should close instead.
 * Submitting needs every step to be complete. It then sets that flag and a detail-refresh flag,
 * and hands the order to SubmitSuccessActivity.
 */
package com.bravelin.client.ui.ptm;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepParamter;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepResult;
import com.bravelin.client.model.ptm.QueryWorkorderJobStepSource;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 作业步骤
 */
public class StepListActivity extends BaseActivity {

	private ListView lv_tasks_data;
	private StepListAdapter adapter;
	// 待办步骤集合
	private ArrayList<PtmStepData> stepList;
	// 工单ID
	private String workorderId;
	// 是否自建作业
	private boolean isMine = false;
	// 是否是"已办"跳转过来的
	private boolean isComplete = false;
	
	/**
	 * Receives the step query result on the main thread. Only what == 0 is handled, which is the
	 * same value passed as the first argument of QueryWorkorderJobStepSource.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				QueryWorkorderJobStepResult result = (QueryWorkorderJobStepResult) msg.obj;
				initQueryWorkorderJobStepData(result);
			}
		}
	};
	
	private PtmDao ptmDao;
	
	private PtmStepDao ptmStepDao;
	
	private TextView btnRight;
	
	private boolean canEdit = false;
	
	// 服务器数据是否保存到本地
	private boolean needSaveLocal = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_steplist);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		setTitle("作业步骤");
		lv_tasks_data = (ListView) findViewById(R.id.lv_tasks_data);

		lv_tasks_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {
				// The whole step list and the tapped position go to the detail screen, with
				// isComplete forwarded as received. When the user comes back, onResume reloads the
				// list, so any changes show.
				Intent intent = new Intent(StepListActivity.this,
						StepDatailActivity.class);
				intent.putExtra("stepList", stepList);
				intent.putExtra("WorkorderId", workorderId);
				intent.putExtra("Position", position);
				intent.putExtra("isComplete", isComplete);
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * 1.自建工作步骤数据 2.接收待办页面传过来的数据
	 */
	@Override
	public void initData() {
		ptmStepDao  =new PtmStepDao(this);
		ptmDao = new PtmDao(StepListActivity.this);
		// 接收待办页面传过来的工单ID、是否自建、是否已办
		workorderId = getIntent().getStringExtra("WorkorderId");
		isMine = getIntent().getBooleanExtra("isMine", false);
		isComplete = getIntent().getBooleanExtra("isComplete", false);
	}

	/**
	 * 根据操作区分数据来源
	 */
	private void initDataByState() {
		// Completed orders and orders this user did not create come from the server. Only a
		// pending self-created order reads the local table and may get the submit button.
		if (isComplete || !isMine) {
			// 已办步骤查看
			// 待办非自建步骤查看
			initDataFromServer();
		} else {
			// 待办自建步骤编辑
			if (!isComplete && isMine) {
				initDataFromLocal();
			}
			
			// 右上角提交
			btnRight =(TextView)findViewById(R.id.TxtRight);
			btnRight.setVisibility(View.GONE);
			// The right button depends on the local order record. State 0 shows 提交, state 9 shows
			// 上传中, and any other state, or no record at all, leaves it hidden.
			PtmData ptmData = ptmDao.getPtmDataByWorkOrderId(workorderId,""+UserInstance.getInstance().getUserInfo().getUserId());
			if(null!= ptmData && ptmData.getState() ==0){
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText("提交");
			}else if(null!= ptmData && ptmData.getState() ==9){
				btnRight.setVisibility(View.VISIBLE);
				btnRight.setText("上传中");
			}
		}
	}
	
	public void onRightClick(View view) {
		// While the button reads 上传中, a tap does nothing, so an order that is already uploading is
		// not submitted again.
		if("上传中".equals(btnRight.getText().toString()))
			return;
		//判断所有步骤是否完成
		boolean isAllComplete = isAllJobStepsComplete();
		if(isAllComplete){
			setFreshInfo();
			// StepListFinish makes any StepListActivity that resumes later finish at once, through
			// needFinish, which also clears the flag.
			SharedPreferences settings = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Activity.MODE_PRIVATE);
			settings.edit()
				.putBoolean("StepListFinish", true)
				.putBoolean("PtmDetailRefresh", true)
				.commit();
			Intent intent = new Intent(this,SubmitSuccessActivity.class);
			intent.putExtra("WorkorderId", workorderId);
			startActivity(intent);
			finish();
		}else{
			showToast("您有未完成的作业步骤，不能提交");
		}
		
	}
	
	/**
	 * 判断所有步骤是否完成
	 * @return
	 */
	private boolean isAllJobStepsComplete(){
		// A null list or an empty one counts as complete, so submitting is allowed when no steps
		// are loaded.
		if(stepList != null){
			for(PtmStepData stepData : stepList){
				if(!stepData.isComplete())
					return false;
			}
		}
		return true;
	}
	
	/**
	 * stepList is rebuilt from scratch on each call, so repeated onResume calls do not stack
	 * duplicate rows.
	 */
	private void initDataFromLocal() {
		stepList = new ArrayList<PtmStepData>();
		//从本地获取数据
		List<PtmStepData> list = ptmStepDao.getStepListByWorkOrderId(workorderId,""+UserInstance.getInstance().getUserInfo().getUserId());
		stepList.addAll(list);
		// 展示步骤信息
		initAdapter();
	}

	/**
	 * 从服务器获取数据
	 */
	private void initDataFromServer() {
		// The loading dialog stays open until initQueryWorkorderJobStepData closes it.
		loadingDialog.showDialog();
		QueryWorkorderJobStepParamter pars = new QueryWorkorderJobStepParamter();
		pars.setWorkOrderId(workorderId);
		BraveLinApplication.Instance().dispatch(
				new QueryWorkorderJobStepSource(0, myHandler, pars));
	}

	/**
	 * 展示步骤信息
	 */
	private void initAdapter() {
		adapter = new StepListAdapter(StepListActivity.this, stepList, isComplete);
		lv_tasks_data.setAdapter(adapter);
	}

	/**
	 * 获取工单作业步骤接口 回调
	 */
	private void initQueryWorkorderJobStepData(
			QueryWorkorderJobStepResult result) {
		loadingDialog.closeDialog();
		// A null result only closes the dialog. A result with a null list shows its description
		// and code as a toast. Any non-null list, even an empty one, rebuilds stepList.
		if (result != null && result.getResult() != null
				&& result.getResult().size() >= 0) {
			stepList = new ArrayList<PtmStepData>();
			for (QueryWorkorderJobStepResult.QueryWorkorderJobStep step : result.getResult()) {
				PtmStepData stepData = new PtmStepData();
				stepData.setWorkorderStepId(step.getWorkorderStepId());
				stepData.setWorkorderId(step.getWorkorderId());
				stepData.setStepNo(step.getStepNo());
				stepData.setDescription(step.getDescription());
				stepData.setOperateType(step.getOperateType());
				stepData.setJudgeValue(step.getJudgeValue());
				stepData.setNumberValue(step.getNumberValue());
				stepData.setNumValue(step.getNumValue());
				stepData.setTextValue(step.getTextValue());
				stepData.setImgValue(step.getImgValue());
				// Each converted step is stamped with the current time, not with a time taken from
				// the server.
				stepData.setCtime(DateTimeUtil.getTimeStamp());
				stepList.add(stepData);
			}
			// Server data is written to the local table only for self-created orders, and only
			// while needSaveLocal is true.
			if(isMine && needSaveLocal)
				ptmStepDao.insertList(result.getResult(), ""+UserInstance.getInstance().getUserInfo().getUserId());
			// 展示步骤信息
			initAdapter();
		} else if (result != null) {
			// 异常情况提示
			showToast(result.getDesc(), result.getCode());
		}
	}
	
	private boolean needFinish(){
		// Preferences are per user and keyed by user ID, so this reads the same file that
		// onRightClick writes. Reading a true flag also resets it to false, so it closes the
		// screen only once.
		SharedPreferences settings = getSharedPreferences("USER_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), Activity.MODE_PRIVATE);
		boolean finish =settings.getBoolean("StepListFinish", false);
		if(finish)
			settings.edit()
					.putBoolean("StepListFinish", false)
					.commit();
		return finish;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The finish check runs before any reload, so a screen flagged to close does not fetch
		// data again.
		if(needFinish()){
			finish(); 
		}else{
			initDataByState();
		}
			
	}

}
