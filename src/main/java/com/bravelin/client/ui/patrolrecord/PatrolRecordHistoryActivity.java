/*
 * Shows patrol records for one chosen calendar day. initView places a paging calendar fragment in
 * fl_calendar_container and labels the current month. Paging to another month relabels it and
 * shows the empty message, while clicking a day formats it as year-month-day, stores it in
 * thisTime and requests that day's records as message code 1. The handler passes the response to
 * initPatrolRecordResult, which either shows the empty message or hands the records and thisTime
 * to the list adapter.
 */
package com.bravelin.client.ui.patrolrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.librarycalendar.data.CalendarDate;
import com.bravelin.client.model.librarycalendar.fragment.CalendarViewFragment;
import com.bravelin.client.model.librarycalendar.fragment.CalendarViewPagerFragment;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.patrolrecord.adapter.PatrolRecordHistoryAdapter;
import com.bravelin.client.ui.patrolrecord.model.PatrolHistoryRecordParamter;
import com.bravelin.client.ui.patrolrecord.model.PatrolHistoryRecordResult;
import com.bravelin.client.util.TimeUtil;

public class PatrolRecordHistoryActivity extends BaseFragmentActivity implements CalendarViewPagerFragment.OnPageChangeListener,
		CalendarViewFragment.OnDateClickListener,
		CalendarViewFragment.OnDateCancelListener{
	private ListView lv_patrol_list;
	private PatrolRecordHistoryAdapter patrolRecordHistoryAdapter;
	private TextView tv_date;
	private TextView tv_empty_content;
	/**
	 * Formatted date of the last clicked day, passed to the adapter with each loaded list; empty
	 * until a day is clicked.
	 */
	private String thisTime="";
	@Override
	public void initView() {
		setContentView(R.layout.activity_patrol_record_history);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_date.setText(TimeUtil.getSimpleYMDate(TimeUtil.dateTimeNow()));
		lv_patrol_list = (ListView) findViewById(R.id.lv_patrol_list);
		tv_empty_content = (TextView) findViewById(R.id.tv_empty_content);
		patrolRecordHistoryAdapter = new PatrolRecordHistoryAdapter(this);
		lv_patrol_list.setAdapter(patrolRecordHistoryAdapter);
		initFragment();
	}
	@Override
	public void initData() {
		// No records are requested here; nothing loads until a day is clicked in the calendar.
		setTitle("历史记录");
	}
	
	
	private void initFragment() {
		final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		CalendarViewPagerFragment calendarPagerFragment = CalendarViewPagerFragment.newInstance(true);
		fragmentTransaction.replace(R.id.fl_calendar_container, calendarPagerFragment);
		fragmentTransaction.commit();
	}

	private void getLoadData(String createDate){
		// Closed again in initPatrolRecordResult once the code 1 response reaches the handler.
		loadingDialog.showDialog();
		PatrolHistoryRecordParamter paramter = new PatrolHistoryRecordParamter();
		paramter.setCreateDate(createDate);
		EnjoyBaseSource source = new EnjoyBaseSource(1, handler,paramter,PatrolHistoryRecordResult.class);
		BraveLinApplication.Instance().dispatch(source);
	}

	
	final private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				initPatrolRecordResult((PatrolHistoryRecordResult)msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private void initPatrolRecordResult(PatrolHistoryRecordResult result){
		loadingDialog.closeDialog();
		if (result.getCode()==HttpCodes.SUCCESS){
			// An empty result hides the list and shows the empty message, then returns early.
			if (result ==null||result.getResult()==null ||result.getResult().size() < 1){
				lv_patrol_list.setVisibility(View.GONE);
				tv_empty_content.setVisibility(View.VISIBLE);
				return;
			}
			showView(result);
		}else {
			showToast(result.getDesc(),result.getCode());
		}
	}

	private void showView(PatrolHistoryRecordResult result){
		patrolRecordHistoryAdapter.setDataList(result.getResult(),thisTime);
		lv_patrol_list.setVisibility(View.VISIBLE);
		tv_empty_content.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageChange(int year, int month) {
		// Pads months below 10 with a zero, so month 3 shows as year-03 and month 11 as year-11;
		// the list is then hidden because it belongs to a day of the previous month.
		if (month < 10) {
			tv_date.setText(year + "-0" + month);
		} else {
			tv_date.setText(year + "-" + month);
		}
		lv_patrol_list.setVisibility(View.GONE);
		tv_empty_content.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDateClick(CalendarDate date) {
		// The same formatted string is stored and sent, so the adapter gets the date that its list
		// was requested for.
		thisTime =markData(date);
		getLoadData(markData(date));
	}

	@Override
	public void onDateCancel(CalendarDate date) {

	}
	/**
	 * Builds a zero-padded date from the solar fields. For example, month 3 and day 15 give
	 * year-03-15, which is the form the request sends as createDate.
	 */
	private String markData(CalendarDate date){
		String month,day;
		if (date.getSolar().solarMonth < 10){
			month ="0"+date.getSolar().solarMonth;
		}else {
			month =""+date.getSolar().solarMonth;
		}
		if (date.getSolar().solarDay <  10){
			day = "0"+date.getSolar().solarDay;
		}else {
			day = ""+date.getSolar().solarDay;
		}
		return date.getSolar().solarYear +"-"+ month +"-"+ day;
	}
	
	
}
