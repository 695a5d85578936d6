/*
 * Shows a paged list of announcements and opens the selected one in a web view. loadData and
 * loadMore dispatch a GetAnnoListSource request carrying MSG_WHAT_ANNO and mHandler, so each
 * response comes back as a message to that handler. The handler either shows the empty view or
 * passes the page to initDealAnno. initDealAnno appends the page, decides whether more can be
 * loaded and records the last item's id in lastID for the next loadMore. Pull-to-refresh empties
 * the list and starts again from id "0".
 */
package com.bravelin.client.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.anno.GetAnnoListParamter;
import com.bravelin.client.model.anno.GetAnnoListResult;
import com.bravelin.client.model.source.GetAnnoListSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告
 *
 */
public class NoticeAnnouncementActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private TextView tv_empty_refresh;
	private View include_empty_view;
	private ImageButton btn_right;
	private XListView lv_notice_announcement;
	private Context context;
	private static final int MSG_WHAT_ANNO = 1;
	private List<GetAnnoListResult.AnnoModel> annoList;
	private NoticeAnnouncementAdapter adapter;
	/**
	 * Id of the last shown announcement; loadMore sends it as the cursor for the next page.
	 */
	private String lastID;

	/**
	 * Created while the activity is constructed, so messages are handled on the main thread and
	 * may touch views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_WHAT_ANNO:
				GetAnnoListResult info = (GetAnnoListResult) msg.obj;
				// A null or empty page shows the empty view and hides the list when nothing is shown yet.
				if (info.getResult() == null || info.getResult().size() <= 0) {
					loadingDialog.closeDialog();
					lv_notice_announcement.stopRefresh();
					lv_notice_announcement.stopLoadMore();
					// For empty pages a failure is reported here; for non-empty pages initDealAnno
					// reports it.
					if (info.getCode() != HttpCodes.SUCCESS) {
						showToast(info.getDesc(), info.getCode());
					}
					if (annoList == null || annoList.size() <= 0) {
						include_empty_view.setVisibility(View.VISIBLE);
						lv_notice_announcement.setVisibility(View.GONE);
					}
				} else {
					include_empty_view.setVisibility(View.GONE);
					lv_notice_announcement.setVisibility(View.VISIBLE);
					initDealAnno(info);
				}
				break;
				
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_notice_announcement);
		super.onCreate(savedInstanceState);
	}
	
	protected void initDealAnno(GetAnnoListResult info) {
		// Stops the loading dialog and both list indicators before looking at the result code.
		loadingDialog.closeDialog();
		lv_notice_announcement.stopRefresh();
		lv_notice_announcement.stopLoadMore();
		
		int code = info.getCode();
		if (code == HttpCodes.SUCCESS) {
			// On the first page, the result's own list becomes annoList and the adapter is built
			// over it. After a refresh annoList is non-null but empty, so later pages take the
			// else branch and are appended.
			if (annoList == null) {
				annoList = new ArrayList<GetAnnoListResult.AnnoModel>();
				annoList = info.getResult();
				adapter = new NoticeAnnouncementAdapter(this, annoList);
				lv_notice_announcement.setAdapter(adapter);				
			} else {
				annoList.addAll(info.getResult());
				adapter.notifyDataSetChanged();
			}
			
			// Load-more stays on only while the total is a whole number of 20-item pages. For
			// example, 20 items leaves it on; a following page of 7 gives 27, and 27 % 20 = 7
			// turns it off.
			if (annoList.size() % 20 != 0 || annoList.size() == 0 || info.getResult().size() == 0) {
				lv_notice_announcement.setPullLoadEnable(false);
			} else {
				lv_notice_announcement.setPullLoadEnable(true);
			}
			
			if (annoList.size() > 0) {
				lastID = annoList.get(annoList.size() - 1).getAnnoId();
			}
		} else {
			showToast(info.getDesc(),info.getCode());
		}
	}

	@Override
	public void initView() {
		context = this;
		include_empty_view = findViewById(R.id.include_empty_view);
		tv_empty_refresh = (TextView) findViewById(R.id.tv_empty_refresh);
		lv_notice_announcement = (XListView) findViewById(R.id.lv_notice_announcement);
		btn_right = (ImageButton) findViewById(R.id.titlebar_btn_right);
	}

	@Override
	public void initData() {
		setTitle("通知公告");
		btn_right.setVisibility(View.GONE);
		lv_notice_announcement.setXListViewListener(this);
		lv_notice_announcement.setOnItemClickListener(this);
		loadingDialog.showDialog();
		tv_empty_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		loadData();
	}

	
	private void loadData() {

		// Requests the first page: id "0", 20 items, user type "02".
		GetAnnoListParamter param = new GetAnnoListParamter();
		param.setId("0");
		param.setPageSize(20);
		param.setUserType("02");
		BraveLinApplication.Instance().dispatch(new GetAnnoListSource(MSG_WHAT_ANNO, mHandler, param));
	}
	
	private void loadMore() {

		GetAnnoListParamter param = new GetAnnoListParamter();
		// Same request as loadData, but starting from lastID, which is taken from the previous
		// page's last item.
		param.setId(lastID);
		param.setPageSize(20);
		param.setUserType("02");
		BraveLinApplication.Instance().dispatch(new GetAnnoListSource(MSG_WHAT_ANNO, mHandler, param));
	}

	@Override
	public void onRefresh() {
		
		// Resets the cursor and empties the shown list before reloading the first page, so a
		// refreshed page is not appended to old rows.
		lastID = "0";
		if (annoList != null) {
			annoList.removeAll(annoList);
			adapter.notifyDataSetChanged();
		}
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header rows shift positions, so they are subtracted first. A header click
		// then gives a negative position and is ignored, as is the row just past the data.
		position = position - lv_notice_announcement.getHeaderViewsCount();
		if (position >= 0 && position != adapter.getCount()) {
			Intent intent = new Intent(context, CommonWebViewActivity.class);
			intent.putExtra("title", "公告详情");
			intent.putExtra("url", annoList.get(position).getAnnoUrl());
			intent.putExtra("annoId", annoList.get(position).getAnnoId());
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen to analytics under its class name; onPause closes the same page.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}
}
