/*
 * Hosts three task lists in a swipeable pager with a tab indicator, and refreshes the middle list
 * when a broadcast asks for it. initData builds the three fragments once, in the same order as the
 * titles in mTitle, and the inner adapter serves those instances by position. onCreate registers
 * MsgReceiver and onDestroy unregisters it, so the receiver is active for the activity's lifetime.
 * onResume and onPause bracket each visible period for Umeng page statistics.
 */
package com.bravelin.client.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.indicator.ViewPagerIndicator;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.ptm.PtmListFragment;
import com.bravelin.client.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTasksActivity extends BaseFragmentActivity {

	private ViewPagerIndicator vp_indicator;
	private ViewPager vp_pager;
	private List<Fragment> mFragments;
    private MyReportFragment myReportFragment;
    private PtmListFragment ptmListFragment;
    private MyTaskFragment myTaskFragment;
    /**
     * Titles by tab position; their order must match the order fragments are added to mFragments,
     * or tabs will label the wrong page.
     */
    private List<String> mTitle = Arrays.asList("已报事件","离线任务","已接任务");
    private MsgReceiver msgReceiver;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_tasks);
		super.onCreate(savedInstanceState);
		msgReceiver = new MsgReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.bravelin.client.ui.ptm.PTM_RECEIVER");
		registerReceiver(msgReceiver, intentFilter);
	}

	@Override
	public void initView() {
		vp_indicator = (ViewPagerIndicator) findViewById(R.id.vp_indicator);
		vp_pager = (ViewPager) findViewById(R.id.vp_pager);
	}

	@Override
	public void initData() {
		setTitle("我的任务");
		mFragments = new ArrayList<>();
		myReportFragment = new MyReportFragment();
		ptmListFragment = new PtmListFragment();
		myTaskFragment = new MyTaskFragment();
		mFragments.add(myReportFragment);
		mFragments.add(ptmListFragment);
		mFragments.add(myTaskFragment);
		// With three pages, a limit of 3 keeps every fragment alive while swiping, so
		// ptmListFragment stays attached when the receiver calls onRefresh.
		vp_pager.setOffscreenPageLimit(3);
		vp_pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
		vp_indicator.setTabItemTitles(mTitle);
		vp_indicator.setViewPager(vp_pager, 0);
	}
	
	@Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
    
    @Override
    protected void onDestroy() {
    	unregisterReceiver(msgReceiver);
    	super.onDestroy();
    }
	
	class PagerAdapter extends FragmentStatePagerAdapter
	{
		public PagerAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position)
		{
			// Returns the instance created in initData rather than a new one, so fields such as
			// ptmListFragment point at the fragment the pager shows.
			return mFragments.get(position);
		}
		
		@Override
		public int getCount()
		{
			return mFragments.size();
		}
	}
	
	public class MsgReceiver extends BroadcastReceiver { 
		 
        @Override 
        public void onReceive(Context context, Intent intent) { 
        	LogUtil.i("接到PtmService广播");
        	boolean refresh = intent.getBooleanExtra("refresh", false);
        	// Refreshes only when the second tab (index 1, the PtmListFragment page) is selected
        	// and the sender set refresh to true; a missing extra counts as false.
        	if (vp_pager.getCurrentItem() == 1 && refresh) {
        		ptmListFragment.onRefresh();
        	}
        } 
    } 
}
