/*
 * Hosts the add-report screen as two pager tabs, public report and report on behalf of a customer,
 * each backed by one fragment instance. initView builds both fragments, wires them into a state
 * pager adapter and binds the indicator to the pager starting on tab 0. onResume and onPause
 * report page start and end to the analytics SDK under the class name.
 */
package com.bravelin.client.ui.report;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.indicator.ViewPagerIndicator;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报事新增，包含公共报事与代客报事两个页签
 */
public class ReportAddActivity extends BaseFragmentActivity {

	private List<Fragment> mFragments;
	/**
	 * Titles line up by index with mFragments, so tab 0 is the public report fragment and tab 1
	 * the on-behalf one; reordering one list needs the same change in the other.
	 */
	private List<String> mTitle = Arrays.asList(new String[]{"公共报事","代客报事"});
	
	private ViewPagerIndicator vp_indicator;
	private ViewPager vp_pager;

	private ReportByPublicFrgment addReportFrgment;
	private ReportByReplactFrgment replaceAddReportFrgment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_report_add);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		vp_indicator = ((ViewPagerIndicator) findViewById(R.id.vp_indicator));
		vp_pager = ((ViewPager) findViewById(R.id.vp_pager));
		mFragments = new ArrayList<>();
		replaceAddReportFrgment = new ReportByReplactFrgment();
		addReportFrgment = new ReportByPublicFrgment();
		mFragments.add(addReportFrgment);
		mFragments.add(replaceAddReportFrgment);
		vp_pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
		vp_indicator.setTabItemTitles(mTitle);
		vp_indicator.setViewPager(vp_pager, 0);
		setTitle("报事");
	}

	/**
	 * Hands back the fragments already built in mFragments rather than creating new ones per
	 * position, so the page count is the size of that list.
	 */
	class PagerAdapter extends FragmentStatePagerAdapter{
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
	}

	@Override
	public void initData() {
		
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
