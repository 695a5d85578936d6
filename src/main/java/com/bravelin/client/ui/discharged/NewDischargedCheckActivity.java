/*
 * Item-release check screen. It runs two role queries one after another, then loads the work lists
 * and shows the sections that fit the roles found. Every callback path of toQueryButler goes on to
 * toQuerySecurity, and every callback path of that goes on to toLoadData, so the lists load only
 * after both role flags are settled. Results arrive through myHandler and are split across up to
 * three lists, each with its own adapter, and tapping a row opens DischargedDetailActivity with
 * that row's work id. A FirstEvent on the EventBus reloads the lists; initView registers for it
 * and onDestroy unregisters.
 */
package com.bravelin.client.ui.discharged;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.onlinework.NewOnLineWorkDischargedParamter;
import com.bravelin.client.model.onlinework.NewOnLineWorkDischargedResult;
import com.bravelin.client.model.onlinework.NewOnLineWorkDischargedSource;
import com.bravelin.client.model.user.db.SignSkillsDao;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.main.model.getProjectsByCodeParam;
import com.bravelin.client.view.NoSlideListView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDischargedCheckActivity extends BaseActivity {
	private NoSlideListView lv_list_one;
	private NoSlideListView lv_list_tow;
	private NoSlideListView lv_list_three;
	private TextView btn_right_1;

	private SignSkillsDao signSkillsDao;
	/**
	 * Both role flags start false and become true only when the matching query returns a non-empty
	 * project list.
	 */
	private boolean isSecuritySign = false;
	private boolean isButlerskill = false;

	@Override
	public void initView() {
		setContentView(R.layout.activity_new_discharged_check);
		lv_list_one = (NoSlideListView) findViewById(R.id.lv_list_one);
		lv_list_tow = (NoSlideListView) findViewById(R.id.lv_list_tow);
		lv_list_three = (NoSlideListView) findViewById(R.id.lv_list_three);
		btn_right_1 = (TextView) findViewById(R.id.btn_right_1);
		btn_right_1.setText("全部记录");
		btn_right_1.setVisibility(View.VISIBLE);
		signSkillsDao = new SignSkillsDao(NewDischargedCheckActivity.this);

		MobclickAgent.onEvent(NewDischargedCheckActivity.this, "Module003_Enter");
		registerEventBus();
	}

	@Override
	public void initData() {
		setTitle("物品放行");
		toQueryButler();
	}
	
	/**
	 * 查询管家
	 */
	private void toQueryButler() {
		// Queries the project list for the butler function code; a non-empty result means the user
		// holds that role.
		doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"), 
				new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("ST040201")),
				false, SignAreaQueryResult.class,
				new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
					@Override
					public void onSucceed(SignAreaQueryResult model) {
						// A null result list leaves the flag false and still moves on to the next
						// query.
						if (model.getResult() == null) {
							toQuerySecurity();
							return;
						}
						isButlerskill = model.getResult().size() > 0;
						toQuerySecurity();
					}
					@Override
					public void onFailed(SignAreaQueryResult model) {
						toQuerySecurity();
					}
				});
		
		
	}
	/**
	 * 查询保安
	 */
	private void toQuerySecurity() {
		// Same endpoint as the butler query, with the security function code.
		doPost(BraveLinApplication.getCommonFunctionUrl("app/bravelin/user/getProjectListByFuncCode.do"), 
				new getProjectsByCodeParam(BraveLinApplication.fixCommonFunctionCode("ST040202")),
				false, SignAreaQueryResult.class,
				new NewHttpListener<SignAreaQueryResult>(SignAreaQueryResult.class) {
					@Override
					public void onSucceed(SignAreaQueryResult model) {
						if (model.getResult() == null) {
							toLoadData();
							return;
						}
						isSecuritySign = model.getResult().size() > 0;
						toLoadData();
					}
					@Override
					public void onFailed(SignAreaQueryResult model) {
						toLoadData();
					}
				});
		
	}

	private void toLoadData() {
		loadingDialog.showDialog();

		final NewOnLineWorkDischargedParamter paramter = new NewOnLineWorkDischargedParamter();

		// Both roles show all three sections, butler alone shows the first two, and security alone
		// shows only the third; with neither role the layout's own visibility is left unchanged.
		if ( isButlerskill && isSecuritySign) {
			findViewById(R.id.ll_three).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_tow).setVisibility(View.VISIBLE);
		} else if ( isButlerskill ) {
			findViewById(R.id.ll_three).setVisibility(View.GONE);
			findViewById(R.id.ll_one).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_tow).setVisibility(View.VISIBLE);

		}  else if ( isSecuritySign ) {
			findViewById(R.id.ll_three).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_one).setVisibility(View.GONE);
			findViewById(R.id.ll_tow).setVisibility(View.GONE);
		}

		// The request id 1 matches the msg.what that myHandler handles, and the parameter is sent
		// exactly as constructed.
		BraveLinApplication.Instance().dispatch(new NewOnLineWorkDischargedSource(1, myHandler, paramter));
	}

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				initListResult((NewOnLineWorkDischargedResult) msg.obj);
			}
		}
	};

	private void initListResult(NewOnLineWorkDischargedResult result) {
		loadingDialog.closeDialog();
		// The section choice here follows the same role rules as toLoadData, so only sections that
		// were made visible get filled.
		if (result.getCode() == HttpCodes.SUCCESS) {
			if (isSecuritySign && isButlerskill ) {
				showParmterOneTow(result);
				showParmterThere(result);
			} else if (isSecuritySign) {
				showParmterThere(result);
			} else if (isButlerskill) {
				showParmterOneTow(result);
			}
		} else {
			showToast(result.getDesc(), result.getCode());
		}

	}



	private void showParmterOneTow(NewOnLineWorkDischargedResult result) {

		// With no result body, both of the first two sections show their empty-state text.
		if(result.getResult() == null){
			findViewById(R.id.lv_list_one).setVisibility(View.GONE);
			findViewById(R.id.tv_one_null).setVisibility(View.VISIBLE);
			findViewById(R.id.lv_list_tow).setVisibility(View.GONE);
			findViewById(R.id.tv_tow_null).setVisibility(View.VISIBLE);
			return;
		}

		// A type of 1 makes the adapter read the to-accept list.
		final NewDischargedCheckAdapter adapter1 = new NewDischargedCheckAdapter(NewDischargedCheckActivity.this,result.getResult().getToAcceptList(),1);
		lv_list_one.setAdapter(adapter1);
		if(result.getResult().getToAcceptList() != null && result.getResult().getToAcceptList().size() > 0){
			findViewById(R.id.lv_list_one).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_one_null).setVisibility(View.GONE);
		}else {
			findViewById(R.id.lv_list_one).setVisibility(View.GONE);
			findViewById(R.id.tv_one_null).setVisibility(View.VISIBLE);
		}
		lv_list_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracting the header count ignores taps on header views, and the getCount
				// check ignores the position just past the last item.
				int newPos = position - lv_list_one.getHeaderViewsCount();
				if (newPos >= 0 && newPos != adapter1.getCount()) {
					Intent intent = new Intent(NewDischargedCheckActivity.this, DischargedDetailActivity.class);
					intent.putExtra("detailId", adapter1.getWorkId(position));
					startActivity(intent);
				}
			}
		});

		// The trailing 0 only picks the audit-list constructor; its value is not used.
		final NewDischargedCheckAdapter adapter2 = new NewDischargedCheckAdapter(NewDischargedCheckActivity.this,result.getResult().getToAuditList(),2,0);

		lv_list_tow.setAdapter(adapter2);
		lv_list_tow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int newPos = position - lv_list_tow.getHeaderViewsCount();
				if (newPos >= 0 && newPos != adapter2.getCount()) {
					Intent intent = new Intent(NewDischargedCheckActivity.this, DischargedDetailActivity.class);
					intent.putExtra("detailId", adapter2.getWorkId(position));
					startActivity(intent);
				}
			}
		});

		if(result.getResult().getToAuditList() != null && result.getResult().getToAuditList().size() > 0){
			findViewById(R.id.lv_list_tow).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_tow_null).setVisibility(View.GONE);
		}else {
			findViewById(R.id.lv_list_tow).setVisibility(View.GONE);
			findViewById(R.id.tv_tow_null).setVisibility(View.VISIBLE);
		}

	}


	private void showParmterThere(NewOnLineWorkDischargedResult result) {
		if(result.getResult() == null){
			findViewById(R.id.lv_list_three).setVisibility(View.GONE);
			findViewById(R.id.tv_three_null).setVisibility(View.VISIBLE);
			return;
		}

		// The two trailing zeros only pick the finish-list constructor, and the adapter reads that
		// list as type 3.
		final NewDischargedCheckAdapter adapter3 = new NewDischargedCheckAdapter(NewDischargedCheckActivity.this,result.getResult().getToFinishList(),3,0,0);

		lv_list_three.setAdapter(adapter3);
		lv_list_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int newPos = position - lv_list_three.getHeaderViewsCount();
				if (newPos >= 0 && newPos != adapter3.getCount()) {
					Intent intent = new Intent(NewDischargedCheckActivity.this, DischargedDetailActivity.class);
					intent.putExtra("detailId", adapter3.getWorkId(position));
					startActivity(intent);
				}
			}
		});

		if(result.getResult().getToFinishList() != null && result.getResult().getToFinishList().size() > 0){
			findViewById(R.id.lv_list_three).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_three_null).setVisibility(View.GONE);
		}else {
			findViewById(R.id.lv_list_three).setVisibility(View.GONE);
			findViewById(R.id.tv_three_null).setVisibility(View.VISIBLE);
		}
	}


	public void onRightClick(View v){
		// Opens the full record list for a result, with request code 0.
		startActivityForResult(new Intent(NewDischargedCheckActivity.this,DischargedListActivity.class),0);
	}


	public void registerEventBus() {
		// The check stops a second registration, which EventBus would reject with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * MAIN thread mode delivers the event on the UI thread, which toLoadData needs because it
	 * changes views and shows the loading dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messsageEventBus(FirstEvent event){
		toLoadData();
	}


}
