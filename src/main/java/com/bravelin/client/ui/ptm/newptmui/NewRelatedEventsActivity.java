/*
 * Lets the user pick which steps of a work order to attach to a report, up to nine. Steps are
 * loaded for the work order id and current user, and their selection flags are cleared and saved.
 * Taps then toggle the flags in memory, and submit saves them again. NewReportPtmActivity is
 * started with the same work order id and reads those stored flags back.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.ptm.RelatedEventsAdapter;

import java.util.List;

/**
 * 新版关联报事Activity
 */
public class NewRelatedEventsActivity extends BaseActivity {
	private ListView lv_related_events;
	private RelatedEventsAdapter adapter;
	private PtmStepDao ptmStepDao;
	private View footer;
	private List<PtmStepData> stepList;
	private String workorderId;
	/**
	 * Count of steps flagged 1. It starts at 0 to match initData, which clears every loaded flag.
	 */
	private int isSelectedNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_related_events);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		lv_related_events = (ListView) findViewById(R.id.lv_related_events);

		footer = LayoutInflater.from(this).inflate(R.layout.mine_item_empty,
				null);

		lv_related_events.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				/* 点击的是底部视图 */
				if (arg2 >= stepList.size()) {
					return;
				}
				if (stepList.get(arg2).getIsSelected() == 1) {
					// The guard keeps the counter from going below zero.
					if (isSelectedNum > 0) {
						isSelectedNum--;
						stepList.get(arg2).setIsSelected(0);
					}
				} else {
					// Once nine steps are chosen, a tenth tap only shows a toast and leaves that
					// flag at 0.
					if (isSelectedNum == 9) {
						showToast("关联步骤最多不能超过9项");
						return;
					} else if (isSelectedNum < 9) {
						isSelectedNum++;
						stepList.get(arg2).setIsSelected(1);
					}
				}
				adapter.setData(stepList);
			}
		});
	}

	@Override
	public void initData() {
		setTitle("关联报事");
		ptmStepDao = new PtmStepDao(this);
		workorderId = getIntent().getStringExtra("WorkorderId");
		stepList = ptmStepDao.getStepListByWorkOrderId(workorderId,
				UserInstance.getInstance().getUserInfo().getUserId() + "");
		/* 遍历所有步骤数据 逐一清空选中的标记 */
		for (PtmStepData data : stepList) {
			data.setIsSelected(0);
			// Each cleared flag is saved at once, so the database shows an empty selection even if
			// the user leaves without submitting.
			ptmStepDao.update(data);
		}
		adapter = new RelatedEventsAdapter(this, stepList);
		// The footer is added before setAdapter, as older ListView versions require. It comes
		// after the last step, so its position equals stepList.size() and its clicks are ignored.
		lv_related_events.addFooterView(footer);
		lv_related_events.setAdapter(adapter);
	}

	/**
	 * 提交所选步骤
	 * 
	 * @param view
	 */
	public void onSubmitClick(View view) {
		if (canReport()) {
			loadingDialog.showDialog();
			/* 遍历步骤更新数据库选中状态 */
			for (PtmStepData data : stepList) {
				// Every step is written, not only the changed ones, so both newly set and cleared
				// flags are stored before the report screen reads them.
				ptmStepDao.update(data);
			}
			toPtmReport();
		} else {
			showToast("请选择报事步骤");
		}
	}

	/**
	 * 报事
	 */
	private void toPtmReport() {
		loadingDialog.closeDialog();
		// Only the work order id is passed; the report screen finds the chosen steps through the
		// saved flags.
		Intent i = new Intent(this, NewReportPtmActivity.class);
		i.putExtra("WorkorderId", workorderId);
		startActivity(i);
		finish();
	}

	/**
	 * 判断是否可以报事
	 */
	private boolean canReport() {
		for (PtmStepData data : stepList) {
			if (data.getIsSelected() == 1) {
				/* 当所有步骤中有一个状态,则返回true */
				return true;
			}
		}
		return false;
	}
}
