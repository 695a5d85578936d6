/*
 * Lists the service reports raised under one house, page by page, and opens a report's detail on
 * tap. lastId acts as a cursor: "0" asks for the first page, and after each non-empty reply it
 * becomes the last item's work-order ID. loadData sends the house code, project code, page size
 * 20, cursor and user type; the handler passes the reply to initReportForUnderHouseResult, which
 * fills the adapter and toggles the empty view. Pull-to-refresh resets the cursor, and load-more
 * reuses it.
 */
package com.bravelin.client.ui.underunityhouseview;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.underunityhouseview.ReportForUnderHouseParamter;
import com.bravelin.client.model.underunityhouseview.ReportForUnderHouseResult;
import com.bravelin.client.model.underunityhouseview.ReportForUnderHouseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.uit.pullrefresh.XListView;

import java.util.List;

public class UnderHouseReportActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * 报事列表
	 */
	private XListView lv_data;

	/**
	 * 呈现的数据
	 */
	private List<ReportForUnderHouseResult.ReportForMeInfo> dataList;

	/**
	 * 无数据时显示的页面
	 */
	private View empty_view;

	/**
	 * 分页,页码，内容等为空显示的内容(提示文字)
	 */
	private TextView tv_empty_content;

	/**
	 * 分页,页码，内容等为空显示的内容(刷新按钮)
	 */
	private TextView tv_empty_refresh;

	/**
	 * 列表适配器
	 */
	private UnderHouseReportAdapter madapter;

	/**
	 * 上一页最后一条数据的工单ID
	 */
	private String lastId = "0";

	/**
	 * 房屋编码、房屋名称
	 */
	private String houseCode, houseName;

	/**
	 * Sent with the house code on each list request.
	 */
	private String projectCode;

	/**
	 * 显示房屋名称
	 */
	private TextView tv_text_line;

	@Override
	public void initView() {
		setContentView(R.layout.activity_under_report);

		lv_data = (XListView) findViewById(R.id.lv_data);

		tv_text_line = (TextView) findViewById(R.id.tv_text_line);

		tv_empty_refresh = (TextView) findViewById(R.id.tv_empty_refresh);

		empty_view = findViewById(R.id.empty_view);

		tv_empty_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});

	}

	@Override
	public void initData() {

		loadingDialog.showDialog();

		houseCode = getIntent().getStringExtra("houseCode");

		houseName = getIntent().getStringExtra("houseName");

		projectCode = getIntent().getStringExtra("projectCode");

		tv_empty_content = (TextView) findViewById(R.id.tv_empty_content);

		tv_empty_content.setText("暂无报事信息");

		tv_text_line.setText(houseName);

		lv_data.setXListViewListener(this);

		lv_data.setOnItemClickListener(this);

		setTitle("房下报事");

		// 初始加载报事列表
		loadData();
	}

	/**
	 * Requests 20 items after lastId, where "0" asks for the first page; the empty-view refresh
	 * button also calls this without resetting lastId.
	 */
	public void loadData() {
		ReportForUnderHouseParamter paramter = new ReportForUnderHouseParamter();

		paramter.setHouseCode(houseCode);

		paramter.setProjectCode(projectCode);

		paramter.setPageSize(20);

		paramter.setId(lastId);

		paramter.setUserType(SOURCE_FORM);
		BraveLinApplication.Instance().dispatch(
				new ReportForUnderHouseSource(0, handler, paramter));
	}

	/**
	 * 请求的用户类型
	 */
	final String SOURCE_FORM = "02";

	/**
	 * 接受数据
	 * 
	 * @method: initReportForUnderHouseResult
	 * @param result
	 */
	protected void initReportForUnderHouseResult(
			ReportForUnderHouseResult result) {
		// Both pull indicators and the loading dialog are closed on each reply, whether it
		// succeeded or not.
		lv_data.stopLoadMore();
		lv_data.stopRefresh();

		loadingDialog.closeDialog();
		if (result.getCode() == HttpCodes.SUCCESS) {

			initAdapter(result.getResult());
			initEmptyView();
		} else {
			showToast(result.getDesc(), result.getCode());
		}
	}

	/**
	 * 绑定列表数据
	 * 
	 * @method: initAdapter
	 * @param list
	 */
	private void initAdapter(List<ReportForUnderHouseResult.ReportForMeInfo> list) {
		// An empty page changes nothing here: lastId and the load-more state keep their previous
		// values.
		if (list != null && list.size() >= 1) {
			// A lastId of "0" marks the first page, which replaces the list and the adapter; later
			// pages are appended to the same list.
			if ("0".equals(lastId)) {

				dataList = list;
				madapter = new UnderHouseReportAdapter(this, dataList);

				lv_data.setAdapter(madapter);
			} else {

				dataList.addAll(list);

				madapter.notifyDataSetChanged();
			}

			// The last item's work-order ID becomes the cursor for the next page.
			lastId = list.get(list.size() - 1).getWorkorderId();

			// A page shorter than 20 means there is no more data, e.g. 12 items turn load-more off
			// while 20 keep it on.
			lv_data.setPullLoadEnable(list.size() < 20 ? false : true);
		}
	}

	/**
	 * 填充页面(无列表时使用)
	 * 
	 * @method: initEmptyView
	 */
	private void initEmptyView() {
		if (dataList == null || dataList.size() < 1) {
			empty_view.setVisibility(View.VISIBLE);
			lv_data.setVisibility(View.GONE);
		} else {
			empty_view.setVisibility(View.GONE);
			lv_data.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh() {
		// Clearing before the reload empties the shown list at once, and resetting lastId to "0"
		// makes the reply rebuild the adapter.
		if (dataList != null) {
			dataList.clear();

			madapter.notifyDataSetChanged();
		}
		lastId = "0";
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions include header rows, so the header count is subtracted; a result equal to the
		// item count points past the last item and is ignored.
		int pos = position - lv_data.getHeaderViewsCount();

		if (pos < 0 || pos == madapter.getCount()) {
			return;
		}

		ReportForUnderHouseResult.ReportForMeInfo workOrders = (ReportForUnderHouseResult.ReportForMeInfo) madapter.getItem(pos);

		Intent intent = new Intent();

		intent.putExtra("WorkorderId", workOrders.getWorkorderId());

		intent.putExtra("source", workOrders.getSource());

		intent.setClass(this, HouseUnderReportDetailActivity.class);
		startActivity(intent);
	}

	/**
	 * 处理返回数据
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0: // 报事信息

				initReportForUnderHouseResult((ReportForUnderHouseResult) msg.obj);

				break;
			}
		};
	};

}
