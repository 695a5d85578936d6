/*
 * Shows parking statistics for each car park of the current project as swipeable pages under a tab
 * strip, and opens the entry-registration, exit-release and visitor-record screens. initData logs
 * an analytics event, registers for events, reads the project code from shared preferences and
 * dispatches a request tagged 1 with mHandler. The handler passes the reply to initMessageResult,
 * which hides the pager or builds a MyPagerAdapter and binds the tabs. The adapter's
 * setPrimaryItem keeps parkID set to the page in view, and onInputClick forwards it. A
 * ParkingEvent reruns initData, so the whole load repeats.
 */
package com.bravelin.client.ui.parking;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.parking.ParkingMessageParamter;
import com.bravelin.client.model.parking.ParkingMessageResult;
import com.bravelin.client.model.parking.ParkingMessageSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.distribution.PagerSlidingTowTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParkingHomeActivity extends BaseActivity {
    private ViewPager mViewpager;
    private PagerSlidingTowTabStrip tabs;
    private List<ParkingMessageResult.ParkingMessageInfo> tabList;
    private MyPagerAdapter adapter;
    private String parkID;
    private String projectCode;


    /**
     * Created on the main thread, so replies are handled there. Only what == 1 is handled,
     * matching the id passed in loadParkMessage, and any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    initMessageResult((ParkingMessageResult) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.act_parking_home);
        mViewpager = (ViewPager) findViewById(R.id.vp_pager);
        tabs = (PagerSlidingTowTabStrip) findViewById(R.id.tabs);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        setTitle("车辆管理");
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(ParkingHomeActivity.this, "Module008_Enter");
        registerEventBus();
        projectCode = getSharedPreferences("MANAGER_PARK_AREA_INFO", MODE_PRIVATE).getString("projectCode", "");
        loadParkMessage();
    }

    private void loadParkMessage() {
        // The dialog opened here is closed at the top of initMessageResult, whether the request
        // succeeds or fails.
        loadingDialog.showDialog();
        ParkingMessageParamter param = new ParkingMessageParamter();
        param.setProjectCode(projectCode);
        BraveLinApplication.Instance().dispatch(
                new ParkingMessageSource(
                        1,
                        mHandler,
                        param));
    }

    private void initMessageResult(ParkingMessageResult msgResult) {
        // 加载信息
        loadingDialog.closeDialog();
        // On success the list replaces tabList. On any other code only a toast is shown, and the
        // tabs and pager keep their earlier state.
        if (msgResult.getCode() == HttpCodes.SUCCESS) {
            //解析出来的结果
            tabList = msgResult.getResult();
            // An empty list hides the strip and pager and returns before any adapter is built, so
            // the last adapter, if any, stays attached but hidden.
            if (tabList.size() < 1) {
                findViewById(R.id.tabs).setVisibility(View.GONE);
                findViewById(R.id.vp_pager).setVisibility(View.GONE);
                return;
            } else if (tabList.size() == 1) {
                // With exactly one park the indicator height is set to 0, so no underline is drawn
                // beneath the single tab. For two or more parks the height is left unchanged.
                tabs.setIndicatorHeight(0);
            }
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            findViewById(R.id.vp_pager).setVisibility(View.VISIBLE);
            // A new adapter is built on every successful load, so pages cached by the previous
            // adapter are dropped.
            adapter = new MyPagerAdapter(tabList);
            mViewpager.setAdapter(adapter);
            tabs.setTextColor(getResources().getColor(R.color.c_coloc_9));
            tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.x24));
            tabs.setShouldExpand(true);
            tabs.setViewPager(mViewpager);
        } else {
            showToast(msgResult.getDesc(), msgResult.getCode());
        }
    }

    /**
     * 入场登记页面
     */
    public void onInputClick(View view) {
        Intent intent = new Intent(this, InputParkingActivity.class);
        // parkID is the shown page's park; it is null until the pager has shown a page.
        intent.putExtra("parkID", parkID);
        intent.putExtra("projectCode", projectCode);
        startActivity(intent);
    }

    /**
     * 出场放行页面
     */
    public void onInSoureClick(View view) {
        Intent intent = new Intent(this, ParkingSearchActivity.class);
        startActivity(intent);
    }

    /**
     * 游客登记页面
     */
    public void onRightClick(View view) {
        Intent intent = new Intent(this, VisitorRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Keeps one inflated page per park in viewPagesViews, which is sized to the list once in the
     * constructor. instantiateItem returns the page view itself as the key object, which is why
     * isViewFromObject compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {
        private List<ParkingMessageResult.ParkingMessageInfo> titles;
        private View[] viewPagesViews;

        public MyPagerAdapter(List<ParkingMessageResult.ParkingMessageInfo> titles) {
            this.titles = titles;
            viewPagesViews = new View[titles.size()];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getParkName();
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View lyview;
            // A page is inflated only the first time its position is shown. For example, page 2
            // swiped out of range is removed by destroyItem but stays in the array, and the same
            // view is reused and refilled when it comes back.
            if (viewPagesViews[position] == null) {
                LayoutInflater li = getLayoutInflater();
                // Inflated with no parent, so the root's layout parameters from the XML are not
                // applied; the view is attached by the addView call below.
                lyview = li.inflate(R.layout.itm_parking, null);
            } else {
                lyview = viewPagesViews[position];
            }
            viewPagesViews[position] = lyview;
            //初始化控件
            TextView tv_cutent_no_use_car = (TextView) lyview.findViewById(R.id.tv_cutent_no_use_car);
            tv_cutent_no_use_car.setText(titles.get(position).getCanUseSpaceNum());
            TextView tv_total_car_space = (TextView) lyview.findViewById(R.id.tv_total_car_space);
            tv_total_car_space.setText(titles.get(position).getSpaceTotalNum());
            TextView tv_cutent_no_use_space = (TextView) lyview.findViewById(R.id.tv_cutent_no_use_space);
            tv_cutent_no_use_space.setText(titles.get(position).getCanUseParkingSpaceNum());
            TextView tv_total_temp_space = (TextView) lyview.findViewById(R.id.tv_total_temp_space);
            tv_total_temp_space.setText(titles.get(position).getTemParkingSpaceNum());
            TextView tv_cutent_no_use_temp = (TextView) lyview.findViewById(R.id.tv_cutent_no_use_temp);
            tv_cutent_no_use_temp.setText(titles.get(position).getCanUseRentSpaceNum());
            TextView tv_total_rent_space = (TextView) lyview.findViewById(R.id.tv_total_rent_space);
            tv_total_rent_space.setText(titles.get(position).getRentSpaceNum());
            TextView tv_cutent_no_use_visit_space = (TextView) lyview.findViewById(R.id.tv_cutent_no_use_visit_space);
            tv_cutent_no_use_visit_space.setText(titles.get(position).getCanUseVisitorSpaceNum());
            TextView tv_total_visit_space = (TextView) lyview.findViewById(R.id.tv_total_visit_space);
            tv_total_visit_space.setText(titles.get(position).getVisitorTotalSpaceNum());
            container.addView(viewPagesViews[position]);
            return lyview;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls this each time it settles the current page, so parkID always tracks
            // the visible park.
            parkID = titles.get(position).getParkID();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the cached entry is kept for reuse by instantiateItem.
            container.removeView(viewPagesViews[position]);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public void registerEventBus() {
        // initData runs again on every ParkingEvent, and this check keeps those repeat calls from
        // registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload it triggers can show the dialog and update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(ParkingEvent link) {
        initData();
    }
}
