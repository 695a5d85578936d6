/*
 * Lets the user pick a courier company from a list fetched from the server and hands the choice
 * back to the calling screen. initData dispatches a properties query for the parent code
 * "postType". The answer arrives on mHandler as message 1 and fills the list through
 * PostCompanyAdapter. Tapping a row returns that entry's name and code with result code 1 and
 * closes the screen.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.BasePropertiesParamter;
import com.bravelin.client.model.common.BasePropertiesResult;
import com.bravelin.client.model.source.BasePropertiesSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 快递公司选择
 */
public class SelectPostCompanyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private ListView lv_post_company;
	private PostCompanyAdapter mAdapter;
	/**
	 * Holds the server list and is filled only on a successful response; onItemClick reads the
	 * tapped entry from it by index.
	 */
	private List<BasePropertiesResult.BasePropertiesModel> result;
	private int currentIndex;
	/**
	 * The Handler is built while the activity is created, so it is bound to the main looper and
	 * its callbacks may touch views. Message 1 matches the request id passed to
	 * BasePropertiesSource in initData.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initPostCompaniesResult((BasePropertiesResult) msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that the findViewById lookups in initView
		// find the list view.
		setContentView(R.layout.activity_select_post_company);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		lv_post_company = (ListView) findViewById(R.id.lv_post_company);
		lv_post_company.setOnItemClickListener(this);
	}

	@Override
	public void initData() {
		setTitle("快递公司");
		BasePropertiesParamter paramter = new BasePropertiesParamter();
		paramter.setParentCode("postType");
		BraveLinApplication.Instance().dispatch(
				new BasePropertiesSource(1, mHandler, paramter));
	}

	/**
	 * On failure only a toast is shown, and both the result field and mAdapter keep their previous
	 * values.
	 */
	protected void initPostCompaniesResult(BasePropertiesResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			this.result = result.getResult();
			mAdapter = new PostCompanyAdapter(this, this.result);
			lv_post_company.setAdapter(mAdapter);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are subtracted so that index 0 is the first company in the result field; the
		// same index selects the adapter row and the entry returned.
		currentIndex = position - lv_post_company.getHeaderViewsCount();
		mAdapter.setCurrentPosition(currentIndex);
		Intent intent = new Intent();
		intent.putExtra("postCompanyName",
				result.get(currentIndex).getConfigName());
		intent.putExtra("postCompanyCode",
				result.get(currentIndex).getConfigCode());
		// Result code 1 and the extras "postCompanyName" and "postCompanyCode" are what the caller
		// reads.
		setResult(1, intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}
}
