/*
 * Shows the signed-in user's wallet: a balance figure above a pinned-header list of trade records
 * grouped into month sections. initData sends the first page request and onLoadMore sends each
 * later one. Both replies come back through mHandler, which passes each result to
 * dealWalletDetail. dealWalletDetail writes the balance, merges the page into logModelsList
 * through dataConversion, and decides whether load-more stays on. initData gives logModelsList to
 * the adapter, so sections are edited in that shared list and the adapter is then notified.
 */
package com.bravelin.client.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.GetTradeLogSource;
import com.bravelin.client.model.user.GetTradeLogNewResult;
import com.bravelin.client.model.user.GetTradeLogParamter;
import com.bravelin.client.model.user.GetTradeLogResult;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.view.PinnedHeaderXListView;
import com.uit.pullrefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class UserWalletActivity extends BaseActivity implements
		XListView.IXListViewListener {

	/**
	 * Values of Message.what for the first page (2) and for each later page (3); mHandler sends
	 * both to dealWalletDetail.
	 */
	private static final int MSG_WHAT_WALLET_DETAIL = 2;// 获取钱包详情
	
	private static final int MSG_WHAAT_WALLET_DEATAIL_MORE = 3;//获取钱包更多
	
	private TextView tv_coupons_num;
	private PinnedHeaderXListView pinnedHeaderListView;
	private UserWalletAdapter adapter;
	/**
	 * Month sections in display order, each holding that month's records; the adapter reads this
	 * same list, and its last record supplies the id for the next page.
	 */
	private List<GetTradeLogResult.TradeLogModel> logModelsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_userwallet);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// Inflates the top row with no parent and attaches it as a list header, so it scrolls
		// along with the records.
		LayoutInflater inflater = (LayoutInflater) UserWalletActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.item_userwallet_listview, null);
		pinnedHeaderListView = (PinnedHeaderXListView) findViewById(R.id.listView);
		pinnedHeaderListView.addHeaderView(v);
		tv_coupons_num=(TextView) findViewById(R.id.tv_use_coupons_number);
		// Only paging down is offered, and onRefresh is empty; load-more starts on and is checked
		// again after every page.
		pinnedHeaderListView.setPullRefreshEnable(false);
		pinnedHeaderListView.setPullLoadEnable(true);
		pinnedHeaderListView.setXListViewListener(this);
		pinnedHeaderListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Override
	public void initData() {
		setTitle("我的钱包");
		setRightButtonGone();
		// Closed in dealWalletDetail when the first reply arrives, whether it succeeded or failed.
		loadingDialog.showDialog();
		// The adapter keeps a reference to this list, so edits made by dataConversion show once
		// the adapter is notified.
		logModelsList = new ArrayList<GetTradeLogResult.TradeLogModel>();
		adapter = new UserWalletAdapter(this, logModelsList);
		pinnedHeaderListView.setAdapter(adapter);
		
		GetTradeLogParamter param = new GetTradeLogParamter();
		param.setPageSize(20);// 请求个数写死
		// The first request sends the user id as its id; later pages send the last record's trade
		// id instead (see onLoadMore).
		param.setId("" + UserInstance.getInstance().getUserInfo().getUserId());
		// The reply arrives later as message 2 on mHandler.
		BraveLinApplication.Instance().dispatch(
				new GetTradeLogSource(MSG_WHAT_WALLET_DETAIL, mHandler, param));
		
	}

	/**
	 * Handles replies of both kinds the same way. The dialog and both list animations are stopped
	 * before the code is checked, so a failed request also leaves the list idle.
	 */
	private void dealWalletDetail(boolean isMore, GetTradeLogNewResult info) {
		loadingDialog.closeDialog();
		pinnedHeaderListView.stopRefresh();
		pinnedHeaderListView.stopLoadMore();
		if (info.getCode() == HttpCodes.SUCCESS) {
			// Every page reply carries the balance, so each page refreshes it.
			tv_coupons_num.setText(info.getResult().getAmount());
			// If the list is null, a fresh list is filled and handed to a new adapter; otherwise
			// the page is merged into the existing list and the current adapter is redrawn.
			if (logModelsList == null) {
				logModelsList = new ArrayList<GetTradeLogResult.TradeLogModel>();
				dataConversion(info);
				adapter = new UserWalletAdapter(UserWalletActivity.this,
				logModelsList);
				pinnedHeaderListView.setAdapter(adapter);
			} else {
				dataConversion(info);
				adapter.notifyDataSetChanged();
			}
			// Load-more stays on only when the page's record count is a non-zero multiple of 20: 20
			// keeps it on, while 0 or 13 turn it off.
			if(info.getResult().getTradeLog().size() % 20 == 0 && info.getResult().getTradeLog().size() != 0){
				pinnedHeaderListView.setPullLoadEnable(true);
			}else{
				pinnedHeaderListView.setPullLoadEnable(false);
			}
			// 没有更多
			if (logModelsList.size() == 0) {

			}

		} else {
			// On failure the list and balance keep their previous contents, and the toast shows
			// the server's description and code.
			showToast(info.getDesc(), info.getCode());
		}
	}

	/**
	 * 新接口的数据封装
	 * @param info
	 */
	private void dataConversion(GetTradeLogNewResult info){
		// Merges one page of records into month sections. The month key is the first seven
		// characters of createDate. The section title is built from characters 0-4 and 5-7 as year
		// + 年 + month + 月交易记录. Records are taken in the order received, and a new section starts
		// each time the key changes.
		List<GetTradeLogResult.TradeLog> tradeLogList = new ArrayList<GetTradeLogResult.TradeLog>();
		String month = "";
		String monthDesc = "";
		// When sections already exist, the last one is removed and reopened. Records from a month
		// that spans two pages then join that section instead of creating a second header. The key
		// comes from its final record.
		if(logModelsList != null && logModelsList.size() > 0){
			GetTradeLogResult.TradeLogModel last = logModelsList.remove(logModelsList.size() - 1);
			tradeLogList = last.getTradeList();
			monthDesc = last.getMonthDesc();
			month = tradeLogList.get(tradeLogList.size() - 1).getCreateDate().substring(0, 7);
		}else{
			tradeLogList = new ArrayList<GetTradeLogResult.TradeLog>();
			// With no sections yet, the key starts at the first record's month, so that record
			// does not close an empty section.
			if(info.getResult().getTradeLog().size() >0){
				month = info.getResult().getTradeLog().get(0).getCreateDate().substring(0, 7);
				monthDesc = info.getResult().getTradeLog().get(0).getCreateDate().substring(0,4)+"年"+info.getResult().getTradeLog().get(0).getCreateDate().substring(5,7)+"月交易记录";
			}
		}
		for(int i=0;i<info.getResult().getTradeLog().size();i++){
			try {
				String month2 =  info.getResult().getTradeLog().get(i).getCreateDate().substring(0, 7);
				// A change of month closes the open section under the previous title, then starts
				// a new list and title. Example: keys A, A, B close one section of two A records
				// when the B record arrives, and the B record begins the next section.
				if(!month2.equals(month)){
					month=month2;
					GetTradeLogResult.TradeLogModel one = new GetTradeLogResult().new TradeLogModel();
					one.setMonthDesc(monthDesc);
					one.setTradeList(tradeLogList);
					monthDesc = info.getResult().getTradeLog().get(i).getCreateDate().substring(0,4)+"年"+info.getResult().getTradeLog().get(i).getCreateDate().substring(5,7)+"月交易记录";
					logModelsList.add(one);
					tradeLogList = new ArrayList<GetTradeLogResult.TradeLog>();
				}
				GetTradeLogResult.TradeLog tradeLog = new GetTradeLogResult().new TradeLog();
				tradeLog.setUserTradeId(info.getResult().getTradeLog().get(i).getUserTradeId());
				tradeLog.setUserId(info.getResult().getTradeLog().get(i).getUserId());
				tradeLog.setType(info.getResult().getTradeLog().get(i).getType());
				tradeLog.setDescription(info.getResult().getTradeLog().get(i).getDescription());
				tradeLog.setAmount(info.getResult().getTradeLog().get(i).getAmount());
				tradeLog.setBusinessType(info.getResult().getTradeLog().get(i).getBusinessType());
				tradeLog.setBillId(info.getResult().getTradeLog().get(i).getBillId());
				tradeLog.setChannel(info.getResult().getTradeLog().get(i).getChannel());
				tradeLog.setCreateDate(info.getResult().getTradeLog().get(i).getCreateDate());
				tradeLogList.add(tradeLog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The still-open section is appended last, including a reopened one that got no new
		// records, so the final section is the newest month.
		if(tradeLogList != null && tradeLogList.size() > 0){
			GetTradeLogResult.TradeLogModel two = new GetTradeLogResult().new TradeLogModel();
			two.setMonthDesc(monthDesc);
			two.setTradeList(tradeLogList);
			logModelsList.add(two);
		}
		// Redraws through the adapter that exists when this runs.
		adapter.notifyDataSetInvalidated();
	}
	
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Continues after the last record shown; getLastId returns "-1" when nothing is listed.
		GetTradeLogParamter param = new GetTradeLogParamter();
		param.setId(adapter.getLastId());
		param.setPageSize(20);
		BraveLinApplication.Instance().dispatch(
				new GetTradeLogSource(MSG_WHAAT_WALLET_DEATAIL_MORE, mHandler, param));
		// Stops the footer spinner after 1.5 s however long the reply takes; dealWalletDetail
		// stops it again when the reply arrives.
		pinnedHeaderListView.postDelayed(new Runnable() {

			@Override
			public void run() {
				pinnedHeaderListView.stopLoadMore();
			}
		}, 1500);

	}

	/**
	 * Created on the main thread along with the activity, so replies are handled on the UI thread
	 * and may touch views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			int what = msg.what;
			switch (what) {
			case MSG_WHAT_WALLET_DETAIL:// 钱包详情(刷新)
				GetTradeLogNewResult walletDetailInfo = (GetTradeLogNewResult) msg.obj;
				dealWalletDetail(false, walletDetailInfo);
				break;
			case MSG_WHAAT_WALLET_DEATAIL_MORE://钱包详情（加载）
				GetTradeLogNewResult walletDetailMore = (GetTradeLogNewResult) msg.obj;
				dealWalletDetail(true, walletDetailMore);
				break;
			}

		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so the analytics library times each visit to this
		// screen.
		MobclickAgent.onPageStart(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
	}
}
