/*
 * Lets the user pick a problem type from a two-level list fetched from the server. initData reads
 * projectCode and an optional parentCode, which defaults to "BRAVELIN", and calls getData. getData
 * dispatches a ProjectServiceListSource, and mHandler passes each reply to
 * initProjectServiceListResult. That method fills the first list for poi 1 and the second list for
 * poi 2, and shows only one of them at a time. While parentCode is "BRAVELIN", a tap in the first
 * list loads that item's children into the second list. Otherwise, and on any tap in the second
 * list, the screen returns reportType, reportTypeName and price with result code 0 and finishes.
 */
package com.bravelin.client.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.ProjectServiceListParamter;
import com.bravelin.client.model.common.ProjectServiceListResult;
import com.bravelin.client.model.source.ProjectServiceListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择问题类型
 * 
 */
public class SelectReportTypeActivity extends BaseActivity{

	private ListView lv_search_data_one;
	private ListView lv_search_data_two;
	private View emptyView;
	private ReportTypeAdapter adapter;
	/**
	 * Sent with every request and read once from the intent in initData.
	 */
	private String projectCode;
	/**
	 * "BRAVELIN" is the root parent code. While it is in use, a tap on the first list loads that
	 * item's children instead of returning a result.
	 */
	private String parentCode = "BRAVELIN";
	private String projectType = "";
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Both cases hand the reply on together with msg.what, which
			// initProjectServiceListResult uses to pick the list to fill.
			case 1:
				initProjectServiceListResult((ProjectServiceListResult) msg.obj, msg.what);
				break;
			case 2:
				initProjectServiceListResult((ProjectServiceListResult) msg.obj, msg.what);
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		((TextView)findViewById(R.id.tv_title)).setText("问题类型");
		findViewById(R.id.iv_right_1).setVisibility(View.GONE);
		emptyView = findViewById(R.id.tv_empty);
		lv_search_data_one = (ListView) findViewById(R.id.lv_search_data);
		lv_search_data_two = (ListView) findViewById(R.id.lv_search_data_two);
		lv_search_data_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapter is the one built from the last reply, and while this list is visible
				// that is the first-level list, so position indexes it directly.
				ProjectServiceListResult.ProjectService pservice = adapter.getSelectCode(position);
				if(!"BRAVELIN".equals(parentCode)) {
					Intent intentPro = new Intent();
					intentPro.putExtra("reportType", pservice.getServiceCode());
					intentPro.putExtra("reportTypeName", pservice.getServiceName());
					intentPro.putExtra("price", pservice.getPrice());
					setResult(0, intentPro);
					finish();
				} else {
					// Loads the tapped item's children with poi 2. The parentCode field itself
					// stays "BRAVELIN", so the first list keeps this behaviour when it is shown
					// again.
					getData(pservice.getServiceCode(), 2);
				}
			}
		});
		lv_search_data_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// adapter matches this list here because this list only becomes visible after a
				// poi 2 reply has replaced adapter with the second-level one.
				ProjectServiceListResult.ProjectService pservice = adapter.getSelectCode(position);
				Intent intentPro = new Intent();
				intentPro.putExtra("reportType", pservice.getServiceCode());
				intentPro.putExtra("reportTypeName", pservice.getServiceName());
				intentPro.putExtra("price", pservice.getPrice());
				setResult(0, intentPro);
				finish();
			}
		});
		findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh reloads the first level for the current parentCode, and that reply hides
				// the second list again.
				getData(parentCode, 1);
			}
		});
	}

	@Override
	public void initData() {
		projectCode = getIntent().getStringExtra("projectCode");
		if(!TextUtils.isEmpty(getIntent().getStringExtra("parentCode"))) {
			parentCode = getIntent().getStringExtra("parentCode");
		}
		getData(parentCode, 1);
	}
	
	/**
	 * The parentCode parameter shadows the field, so loading children never changes which level
	 * the first list treats as the root. The dialog opened here is closed in
	 * initProjectServiceListResult. poi is handed to ProjectServiceListSource along with mHandler,
	 * whose cases 1 and 2 correspond to the two values used in this class.
	 */
	private void getData(String parentCode, int poi) {
		loadingDialog.showDialog();
		ProjectServiceListParamter paramter = new ProjectServiceListParamter();
		paramter.setProjectCode(projectCode);
		paramter.setParentCode(parentCode);
		paramter.setPageSize("20");
		BraveLinApplication.Instance().dispatch(new ProjectServiceListSource(poi, mHandler, paramter));
	}
	
	private void initProjectServiceListResult(ProjectServiceListResult result, int poi) {
		// Closed before the code check, so it also goes away when the request fails.
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			if(poi == 1) {
				adapter = new ReportTypeAdapter(SelectReportTypeActivity.this,result.getResult().getServiceList());
				lv_search_data_one.setAdapter(adapter);
				lv_search_data_one.setVisibility(View.VISIBLE);
				lv_search_data_two.setVisibility(View.GONE);
				// With poi fixed at 1, the size test is true only for an empty list. For example,
				// size 0 gives 1 > 0, which hides both lists and leaves only the empty view.
				if(result.getResult().getServiceList() == null || poi > result.getResult().getServiceList().size()) {
					lv_search_data_one.setVisibility(View.GONE);
					lv_search_data_two.setVisibility(View.GONE);
				}
			} else {
				lv_search_data_one.setVisibility(View.GONE);
				lv_search_data_two.setVisibility(View.VISIBLE);
				adapter = new ReportTypeAdapter(SelectReportTypeActivity.this,result.getResult().getServiceList());
				lv_search_data_two.setAdapter(adapter);
			}
			// Applies to either level: a null or empty list shows tv_empty.
			if (result.getResult().getServiceList() != null && result.getResult().getServiceList().size() > 0) {
				emptyView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			// On a failed code the lists and the adapter stay as they were.
			showToast(result.getDesc(), result.getCode());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName()); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
