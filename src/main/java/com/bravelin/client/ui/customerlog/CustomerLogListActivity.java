/*
 * Shows a paged list of customer log entries plus a separate paged keyword search, opening the
 * detail screen for a tapped row and the add screen from the title button. Requests go out through
 * the application dispatcher with mHandler, and replies come back as messages: what 0 feeds the
 * home list, what 1 the search list. Each list pages by cursor, sending its last loaded row's
 * record id with a page size of 20, where "0" means the first page.
 */
package com.bravelin.client.ui.customerlog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.customerlog.CustomerLogListParamter;
import com.bravelin.client.model.customerlog.CustomerLogListResult;
import com.bravelin.client.model.customerlog.CustomerLogListSource;
import com.bravelin.client.ui.base.BaseSeachActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CustomerLogListActivity extends BaseSeachActivity<CustomerLogListResult.CustomerLogListModel> {

	// 关键字
	private String keyWord = null;
	
	/**
	 * Record id of the last home-list row, sent as the cursor for the next page; "0" asks for the
	 * first page and tells initAdapter to replace the list instead of appending.
	 */
	private String lastID = "0";
	/**
	 * Search cursor, holding the last search row's record id despite its name; "0" makes
	 * initSeachListResult start a new list.
	 */
	private String searchPageIndex = "0";
	
	private CustomerLogListAdapter adapter;
	private CustomerLogListAdapter searchAdapter;
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The 0 and 1 cases match the ids given to CustomerLogListSource in the two request
			// methods.
			switch (msg.what) {
			case 0:
				initListResult((CustomerLogListResult) msg.obj);
				break;
			case 1:
				initSeachListResult((CustomerLogListResult) msg.obj);
				break;
			}
		}

	};
	
	public void onRightClick(View view) {
		Intent intent = new Intent(this,CustomerLogAddActivity.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the add screen's request code 0 with result code 10000 reloads the list; any other
		// result leaves it as is.
		if(requestCode == 0 && resultCode == 10000){
			homeListViewRefresh();
		}
		
	}
	
	@Override
	public void homeListViewRefresh() {
		if(mHomeDatas != null){
			mHomeDatas.clear();
			adapter.notifyDataSetChanged();
		}
		// Without this reset the request would ask for rows after the old last id instead of the
		// first page.
		lastID = "0";
		initDataByPageIndex(keyWord);
	}

	@Override
	public void homeListViewLoadMore() {
		initDataByPageIndex(keyWord);
	}

	@Override
	public void onHomeResultItemClick(int position) {
		Intent intent = new Intent(CustomerLogListActivity.this,CustomerLogDetailActivity.class);
		intent.putExtra("recordId", mHomeDatas.get(position).getRecordId());
		startActivity(intent);
	}

	@Override
	public void init() {
		setTitle("客户日志");
		ImageButton img =(ImageButton)findViewById(R.id.right_imgbtn);
		img.setVisibility(View.VISIBLE);
		img.setImageResource(R.drawable.customer_log_add_icon);
		createDefaultXListView(0, R.id.elv_expandablelistview);
		setSearchListViewPullEnable(true, false);
		
		MobclickAgent.onEvent(this, "Module009_Enter");
		
	}
	

	@Override
	public void onSearchCallBack(String keyword) {
		searchPageIndex = "0";
		// Nulling the search adapter makes initSeachListResult build a fresh
		// adapter over the new search list.
		searchAdapter = null;
		initSeachDataByPageIndex(keyword);
	}

	@Override
	public void onSerachViewClose() {
		// A list holding rows is shown again, otherwise the empty view.
		if(mHomeDatas != null && mHomeDatas.size() > 0){
			mHomeListView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onSerachViewOpen() {
		// Both views are hidden while searching; onSerachViewClose shows one of them again.
		mHomeListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onSearchResultItemClick(int position) {
		Intent intent = new Intent(this,CustomerLogDetailActivity.class);
		intent.putExtra("recordId", mSearchDatas.get(position).getRecordId());
		startActivity(intent);
	}

	@Override
	public void onSearchResultLoadMore(String keyword) {
		initSeachDataByPageIndex(keyword);
	}

	@Override
	public void getDatas() {
		// The dialog is closed in initListResult when the reply arrives, on success or failure.
		loadingDialog.showDialog();
		tv_empty_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initDataByPageIndex(keyWord);
			}
		});
		initDataByPageIndex(keyWord);
	}
	

	/**
	 * 通过分页获取正常列表数据
	 */
	private void initDataByPageIndex(String keyWord) {
		// Load-more stays off while a request is in flight; initAdapter turns it back on only
		// after a full page, so an error or empty page leaves it off.
		mHomeListView.setPullLoadEnable(false);
		CustomerLogListParamter paramter = new CustomerLogListParamter(lastID, 20,keyWord);
		BraveLinApplication.Instance().dispatch(new CustomerLogListSource(0, mHandler, paramter));
	}
	
	/**
	 * 通过分页获取搜索列表数据
	 */
	private void initSeachDataByPageIndex(String keyWord) {
		CustomerLogListParamter paramter = new CustomerLogListParamter(searchPageIndex, 20, keyWord);
		BraveLinApplication.Instance().dispatch(new CustomerLogListSource(1, mHandler, paramter));
	}
	
	/**
	 * 列表数据
	 * 
	 * @param obj
	 */
	private void initListResult(CustomerLogListResult obj) {
		mHomeListView.stopRefresh();
		mHomeListView.stopLoadMore();
		loadingDialog.closeDialog();
		if(obj.getCode() == HttpCodes.SUCCESS){
			initAdapter(obj.getResult());
			initEmptyView();
		}else{
			showToast(obj.getDesc(), obj.getCode());
		}
	}
	
	/**
	 * 适配器
	 */
	private void initAdapter(List<CustomerLogListResult.CustomerLogListModel> mHomeDatas) {
		// An empty or missing page changes nothing: rows, adapter and cursor stay as they were.
		if(mHomeDatas == null || mHomeDatas.size() == 0)return;
		// A first page replaces the list and binds a new adapter; later pages are appended to the
		// existing list.
		if (lastID.equals("0")) {
			this.mHomeDatas = new ArrayList<CustomerLogListResult.CustomerLogListModel>();
			this.mHomeDatas = mHomeDatas;
			adapter = new CustomerLogListAdapter(this, this.mHomeDatas);
			mHomeListView.setAdapter(adapter);
		} else {
			this.mHomeDatas.addAll(mHomeDatas);
			adapter.notifyDataSetChanged();
		}
		// The check uses this page's size, not the total: a page of 20 rows turns load-more on,
		// while 7 rows mean the end was reached and turn it off.
		mHomeListView.setPullLoadEnable(mHomeDatas.size() % 20 == 0);
		lastID = this.mHomeDatas.get(this.mHomeDatas.size() - 1).getRecordId();
	}

	/**
	 * 判断是否显示'暂无数据'
	 */
	private void initEmptyView() {
		if(mHomeDatas != null && mHomeDatas.size() >= 1){
			emptyView.setVisibility(View.GONE);
			mHomeListView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
			mHomeListView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 初始化搜索条目结果（分页显示）
	 * 
	 * @param result
	 */
	protected void initSeachListResult(CustomerLogListResult result) {
		if (result.getCode() == HttpCodes.SUCCESS) {
			if(searchPageIndex.equals("0")){
				mSearchDatas = new ArrayList<CustomerLogListResult.CustomerLogListModel>();
			}
			if (result.getResult() != null) {
				mSearchDatas.addAll(result.getResult());
			}
			// Later pages keep the bound adapter and only notify it, since they append to the same
			// list.
			if(searchAdapter == null){
				searchAdapter = new CustomerLogListAdapter(CustomerLogListActivity.this, mSearchDatas);
				setSearchResultData(searchAdapter);
			}else{
				searchAdapter.notifyDataSetChanged();
			}
			setSearchResultData();
			// An empty result leaves the cursor unchanged, so a load-more repeats the same
			// request.
			if (mSearchDatas.size() != 0) {
				searchPageIndex = mSearchDatas.get(mSearchDatas.size() - 1).getRecordId();
			}
			
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}
	
}
