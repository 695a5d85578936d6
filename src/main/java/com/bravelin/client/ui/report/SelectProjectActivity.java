/*
 * Shows the projects handed in by the caller under the "Regions" extra and returns the one the
 * user taps. initData casts that extra to a list and binds it through ProjectAdapter. A tap puts
 * the item's region code and name into "projectCode" and "projectName" and finishes the screen.
 * onResume and onPause report the page to MobclickAgent as a start/end pair.
 */
package com.bravelin.client.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.client.R;
import com.bravelin.client.model.work.SignAreaQueryResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 选择项目
 * 
 */
public class SelectProjectActivity extends BaseActivity{

	private ArrayList<SignAreaQueryResult.SignAreaQuery> dataList;
	private ListView lv_search_data;
	private View emptyView;
	private ProjectAdapter adapter;
	
	/**
	 * Has no cases of its own, so every message that reaches it ends in the default branch.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView and initData look up views in this layout, so it has to be in place before
		// either of them runs.
		setContentView(R.layout.activity_search);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void initView() {
		((TextView)findViewById(R.id.tv_title)).setText("项目");
		findViewById(R.id.iv_right_1).setVisibility(View.GONE);
		emptyView = findViewById(R.id.tv_empty);
		lv_search_data = (ListView) findViewById(R.id.lv_search_data);
		lv_search_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SignAreaQueryResult.SignAreaQuery pservice = adapter.getSelectCode(position);
				Intent intentPro = new Intent();
				intentPro.putExtra("projectCode", pservice.getRegionCode());
				intentPro.putExtra("projectName", pservice.getRegionName());
				// Result code 0 is the same value as Activity.RESULT_CANCELED, so the caller has
				// to read the extras rather than test for RESULT_OK.
				setResult(0, intentPro);
				finish();
			}
		});
		findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initDatas();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		// If the caller sent no "Regions" extra, dataList is null and goes to the adapter as is.
		dataList = (ArrayList<SignAreaQueryResult.SignAreaQuery>) getIntent().getSerializableExtra("Regions");
		adapter = new ProjectAdapter(this, dataList);
		lv_search_data.setAdapter(adapter);
	}
	
	private void initDatas() {
		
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
