/*
 * Searches parcels by a mobile number of at least 11 characters and pages through the results,
 * opening FindParcelCodeBackActivity for the tapped one. Each request sends lastID as a cursor,
 * "0" for the first page, and its reply comes back through mHandler into initAdapter, which
 * replaces or appends rows. mPreNumber and mCurrentNumber record whether the number changed
 * between searches, so the cursor and stale rows are reset.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parcel.ParcelListQueryParamter;
import com.bravelin.client.model.parcel.ParcelListQueryResult;
import com.bravelin.client.model.source.ParcelListQuerySource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.util.KeyboardUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 找回取件码
 */
public class GetParcelCodeBackActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private XListView lv_parcel;
	private EditText et_user_number;
	private SearchParcelByNumAdapter mSearchParcelByNumAdapter;
	private List<ParcelListQueryResult.ListQueryResult> mDatas;
	/**
	 * Paging cursor: "0" requests the first page, otherwise it holds the parcel id of the last
	 * loaded row.
	 */
	private String lastID = "0";
	private String mPreNumber;
	private String mCurrentNumber;
	/**
	 * mPreNumber is null until the first search sets it here, which keeps setIdVaule's equals call
	 * from failing.
	 */
	private boolean first = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_get_parcel_code_back);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		et_user_number = (EditText) findViewById(R.id.et_user_number);
		lv_parcel = (XListView) findViewById(R.id.lv_parcel);
		lv_parcel.setOnItemClickListener(this);
		lv_parcel.setXListViewListener(this);
		lv_parcel.setPullRefreshEnable(false);
	}

	@Override
	public void initData() {
		setTitle("找回取件码");
		initListener();
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ParcelListQueryResult mResult = (ParcelListQueryResult) msg.obj;
				initSearchResult(mResult);
			}
		}
	};

	private void initListener() {
		et_user_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shortening the number below 11 characters hides the no-result panel, clears
				// loaded rows and resets the cursor.
				if (et_user_number.getText().toString().trim().length() < 11) {
					if(findViewById(R.id.layout_noresult).getVisibility() == View.VISIBLE){
						findViewById(R.id.layout_noresult).setVisibility(View.GONE);
					}
					if(mDatas != null && mDatas.size() > 0){
						lastID = "0";
						mDatas.clear();
						mSearchParcelByNumAdapter.notifyDataSetChanged();
						lv_parcel.setPullRefreshEnable(false);
					}
				} 
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	public void onSearchClick(View v) {
		// Only the trimmed length is checked, not whether the text is digits.
		if (et_user_number.getText().toString().trim().length() < 11) {
			showToast("请输入正确的手机号码");
		} else {
			mCurrentNumber = et_user_number.getText().toString().trim();
			if(first){
				mPreNumber = mCurrentNumber;
				first = false;
			}
			// Resets the cursor before the request when the number differs from the last
			// successful search.
			setIdVaule();
			initDatasByMobile();
			KeyboardUtil.HideKeyboard(GetParcelCodeBackActivity.this);
		}
	}

	private void initDatasByMobile() {
		ParcelListQueryParamter mParamter = new ParcelListQueryParamter();
		// Code is left empty, so the query filters by mobile number only.
		mParamter.setCode("");
		mParamter.setMobile(mCurrentNumber);
		mParamter.setId(lastID);
		BraveLinApplication.Instance().dispatch(new ParcelListQuerySource(1, mHandler, mParamter));
	}

	protected void initSearchResult(ParcelListQueryResult mResult) {
		// Both indicators and the loading dialog are closed whatever the result code.
		lv_parcel.stopLoadMore();
		lv_parcel.stopRefresh();
		loadingDialog.closeDialog();
		if (mResult.getCode() == HttpCodes.SUCCESS) {
			initAdapter(mResult.getResult());
			// When results were non-empty, initAdapter already set mPreNumber, so this acts only
			// on an empty reply for a new number. Example: A returns 5 rows, then B returns none;
			// the 5 rows of A are cleared, the cursor resets and the panel shows "B".
			clearDatasByChangeNum();
			initEmptyView();
		} else {
			showToast(mResult.getDesc(), mResult.getCode());
		}
	}

	private void initEmptyView() {
		if(mDatas == null || mDatas.size() == 0){
			findViewById(R.id.layout_noresult).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_number)).setText("\"" + mCurrentNumber + "\"");
			lv_parcel.setPullRefreshEnable(false);
		}
	}

	private void initAdapter(List<ParcelListQueryResult.ListQueryResult> userInfos) {
		if (userInfos == null || userInfos.size() == 0) {
			return;
		}
		setIdVaule();
		mPreNumber = mCurrentNumber;
		findViewById(R.id.layout_noresult).setVisibility(View.GONE);
		// Cursor "0" means a fresh search: the list and adapter are replaced; otherwise the page
		// is appended.
		if(lastID.equals("0")){
			mDatas = userInfos;
			mSearchParcelByNumAdapter = new SearchParcelByNumAdapter(this, mDatas);
			lv_parcel.setAdapter(mSearchParcelByNumAdapter);
		}else{
			mDatas.addAll(userInfos);
			mSearchParcelByNumAdapter.notifyDataSetChanged();
		}
		// A full page of 20 or more enables load-more; for example 15 rows means the last page was
		// reached.
		lv_parcel.setPullLoadEnable(userInfos.size() >= 20 ? true : false);
		lv_parcel.setPullRefreshEnable(true);
		// Moves the cursor to the id of the last row for the next onLoadMore.
		lastID = mDatas.get(mDatas.size() - 1).getParcelId();
	}

	private void setIdVaule(){
		if(!mPreNumber.equals(mCurrentNumber)){
			lastID = "0";
		}
	}
	
	private void clearDatasByChangeNum(){
		if(!mPreNumber.equals(mCurrentNumber) && mDatas != null && mSearchParcelByNumAdapter != null){
			mDatas.clear();
			lastID = "0";
			mSearchParcelByNumAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include list headers, so they are subtracted to index mDatas.
		int index = position - lv_parcel.getHeaderViewsCount();
		if(index < 0){
			return;
		}
		if(mDatas.get(index) == null){
			return;
		}
		Intent mIntent = new Intent(GetParcelCodeBackActivity.this, FindParcelCodeBackActivity.class);
		mIntent.putExtra("detailInfo", mDatas.get(index));
		startActivity(mIntent);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from the first page, so initAdapter replaces the list.
		lastID = "0";
		initDatasByMobile();
	}

	@Override
	public void onLoadMore() {
		// Keeps lastID, so the next page after the last loaded row is requested and appended.
		initDatasByMobile();
	}
	

	@Override
	public void onBackClick(View v) {
		KeyboardUtil.HideKeyboard(GetParcelCodeBackActivity.this);
		super.onBackClick(v);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

}
