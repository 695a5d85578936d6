/*
 * Shows the user's parcels as a paged list and looks up a single parcel by its pickup code. List
 * queries go out with request id 1 and the lastID cursor, and code lookups go out with id 2. Both
 * answer through mHandler, which routes each response to its own result method. A lastID of "0"
 * means the first page, so the next result replaces the list; any other value appends. A row tap
 * or a successful code lookup opens ParcelDetailActivity, and its result marks a parcel as
 * collected or returned in the adapter.
 */
package com.bravelin.client.ui.parcel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.bravelin.client.util.StringUtil;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 全部邮包
 */
public class TotalParcelActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	private View empty_view;
	private XListView lv_total_parcel;
	private EditText et_parcel_code;
	private TotalParcelAdapter mTotalParcelAdapter;
	private List<ParcelListQueryResult.ListQueryResult> mDatas;
	/**
	 * This is the paging cursor. "0" asks for the first page, and after each non-empty page it
	 * holds the parcelId of the last loaded parcel.
	 */
	private String lastID = "0";
	/**
	 * Message 1 answers list queries and message 2 answers code lookups, matching the ids given to
	 * ParcelListQuerySource.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initParcelListResult((ParcelListQueryResult) msg.obj);
				break;
			case 2:
				initGetParcelDetailResult((ParcelListQueryResult) msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_total_parcel);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		empty_view = findViewById(R.id.empty_view);
		lv_total_parcel = (XListView) findViewById(R.id.lv_total_parcel);
		et_parcel_code = (EditText) findViewById(R.id.et_parcel_code);
		lv_total_parcel.setOnItemClickListener(this);
		lv_total_parcel.setXListViewListener(this);
		TextView tv_right_more = (TextView)findViewById(R.id.tv_right_more);
		tv_right_more.setVisibility(View.VISIBLE);
		tv_right_more.setTextColor(Color.parseColor("#333333"));
		tv_right_more.setText("找回取件码");
	}

	@Override
	public void initData() {
		setTitle("全部邮包");
		initParcelListDatas();
		initListener();
	}

	private void initListener() {
		// The refresh button sends the query with the current lastID and does not reset it to "0",
		// unlike pull-to-refresh in onRefresh.
		findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog.showDialog();
				initParcelListDatas();
			}
		});
	}

	/**
	 * 获取全部邮包数据
	 */
	private void initParcelListDatas() {
		ParcelListQueryParamter paramter = new ParcelListQueryParamter();
		// An empty code and mobile with an id set make this a list query paged by lastID.
		paramter.setCode("");
		paramter.setId(lastID);
		paramter.setMobile("");
		BraveLinApplication.Instance().dispatch(
				new ParcelListQuerySource(1, mHandler, paramter));
	}

	/**
	 * 根据取件码获取邮包详情
	 */
	private void initGetParcelDetailByCode() {
		String code = et_parcel_code.getText().toString();
		// Empty input stops here, so no request is sent and no response arrives.
		if(TextUtils.isEmpty(code)){
			showToast("请输入取件码");
			return;
		}
		ParcelListQueryParamter paramter = new ParcelListQueryParamter();
		// The id is left empty here, so the lookup goes by the code alone, after it passes through
		// StringUtil.removeSpaceKey.
		paramter.setCode(StringUtil.removeSpaceKey(code));
		paramter.setId("");
		paramter.setMobile("");
		BraveLinApplication.Instance().dispatch(
				new ParcelListQuerySource(2, mHandler, paramter));
	}

	protected void initParcelListResult(ParcelListQueryResult result) {
		// Both loading indicators and the dialog are stopped on every response, whether it
		// succeeded or failed, so the list never stays in a loading state.
		lv_total_parcel.stopLoadMore();
		lv_total_parcel.stopRefresh();
		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {
			initAdapter(result.getResult());
			initEmptyView();
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	private void initAdapter(List<ParcelListQueryResult.ListQueryResult> result){
		// An empty page returns early, which leaves lastID, the list and the load-more setting
		// unchanged.
		if(result == null || result.size() < 1)
			return;
		// On the first page the list and the adapter are replaced; on later pages new parcels are
		// appended to the same list the adapter holds.
		if(lastID.equals("0")){
			mDatas = result;
			mTotalParcelAdapter = new TotalParcelAdapter(this, mDatas);
			lv_total_parcel.setAdapter(mTotalParcelAdapter);
		}else{
			mDatas.addAll(result);
			mTotalParcelAdapter.notifyDataSetChanged();
		}
		// A page of 20 or more parcels keeps load-more enabled. For example, a page of 13 parcels
		// means no more pages, so loading more is turned off.
		lv_total_parcel.setPullLoadEnable(result.size() >= 20 ? true : false);
		// Moves the cursor to the last parcel so that the next onLoadMore asks for what follows
		// it.
		lastID = mDatas.get(mDatas.size() - 1).getParcelId();
	}

	private void initEmptyView(){
		// This is reached only after a successful response, so a failed request does not show the
		// empty view.
		empty_view.setVisibility(mDatas == null || mDatas.size() == 0 ? View.VISIBLE : View.GONE);
	}
	/**
	 * 根据取件码获取邮包详情按钮点击
	 */
	public void onGetParcelByCodeClick(View view) {
		initGetParcelDetailByCode();
	}

	protected void initGetParcelDetailResult(ParcelListQueryResult result) {
		// The input is cleared before the result is checked, so it is empty after both a hit and a
		// miss.
		et_parcel_code.setText(null);
		if (result.getCode() == HttpCodes.SUCCESS) {
			// A successful response with no parcels means no parcel matches the code.
			if(result.getResult() == null || result.getResult().size() < 1){
				showToast("取件码错误");
				KeyboardUtil.HideKeyboard(this);
				return;
			}
			// 跳转到详情邮包页面
			Intent intent = new Intent(this, ParcelDetailActivity.class);
			// The first match is passed whole as a Serializable with "get" set to true. A row tap,
			// by contrast, passes only the parcelId with "get" set to false.
			intent.putExtra("parcelDetailByCode", (Serializable) result.getResult().get(0));
			intent.putExtra("get", true);
			startActivityForResult(intent, 1);
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int index = position - lv_total_parcel.getHeaderViewsCount();
		// A negative index means a header row was tapped, which maps to no parcel.
		if(index < 0) return;
		Intent intent = new Intent(this, ParcelDetailActivity.class);
		intent.putExtra("parcelId", mDatas.get(index).getParcelId());
		intent.putExtra("get", false);
		startActivityForResult(intent, 2);
	}

	/**
	 * 找回取件码点击
	 */
	public void onRightClick(View view) {
		startActivity(new Intent(this, GetParcelCodeBackActivity.class));
	}
	@Override
	public void onBackClick(View view) {
		KeyboardUtil.HideKeyboard(this);
		super.onBackClick(view);
	}

	@Override
	public void onRefresh() {
		lastID = "0";
		initParcelListDatas();
	}

	@Override
	public void onLoadMore() {
		initParcelListDatas();
	}
	/**
	 * 邮包详情页面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no returned data, or before the first page has built the adapter, there is nothing
		// to mark.
		if(data == null || mTotalParcelAdapter == null){
			return;
		}else{
			// The detail answers result 1 when the parcel was collected and result 2 when it was
			// returned.
			if(resultCode == 1){
				mTotalParcelAdapter.setGetSuccessParcelId(data.getStringExtra("successId"));
			}else if(resultCode == 2){
				mTotalParcelAdapter.setReturnParcelId(data.getStringExtra("backParcelId"));
			}
		}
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
