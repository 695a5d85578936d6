/*
 * Hosts a three-page quality check screen: a ViewPager of NewQualitycheckHomeFragment pages with a
 * TabLayout whose tabs use a custom view holding a title, an underline mark and a count badge.
 * initView builds the pager and tabs, then registers for EventBus. Pages report their pending
 * counts through onFragmentInteraction, which shows or hides each tab's badge. A QualitycheckEvent
 * with the matching message asks all three pages to reload. The registration is dropped in
 * onDestroy.
 */
package com.bravelin.client.ui.qualitycheck;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.qualitycheck.adapter.NewQualitycheckHomeViewPageAdapter;
import com.bravelin.client.ui.qualitycheck.model.QualitycheckEvent;
import com.bravelin.client.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 品质检查
 */
public class NewQualitycheckHomeActivity extends BaseActivity implements NewQualitycheckHomeFragment.OnFragmentInteractionListener {

    private TabLayout tl_title_tab;
    private ViewPager vp_view_pager;
    private NewQualitycheckHomeViewPageAdapter viewPageAdapter;
    /**
     * Badge views of the tabs in tab order, so index 0, 1 and 2 match the three titles;
     * initTabLayout fills it, and it must be filled before any page reports counts.
     */
    private List<TextView> tv_mark_number_list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_qualitycheck);
        tl_title_tab = findViewById(R.id.tl_title_tab);
        vp_view_pager = findViewById(R.id.vp_view_pager);
        viewPageAdapter = new NewQualitycheckHomeViewPageAdapter(getSupportFragmentManager());
        // The adapter is set before initTabLayout because setupWithViewPager creates the tabs from
        // the adapter's pages, and getTabAt relies on those tabs existing.
        vp_view_pager.setAdapter(viewPageAdapter);
        // With a limit of 3 and three pages, each page stays alive once created instead of being
        // torn down when it scrolls out of view.
        vp_view_pager.setOffscreenPageLimit(3);
        initTabLayout();
        registerEventBus();
    }

    @Override
    public void initData() {
        setTitle("品质检查");
    }

    /**
     * 初始化TabLayout和mTabTitleList
     */
    private void initTabLayout() {
        List<String> mTabTitleList = new ArrayList<>();
        mTabTitleList.add("检查");
        mTabTitleList.add("整改");
        mTabTitleList.add("审核");
        tl_title_tab.setTabMode(TabLayout.MODE_FIXED);
        // A zero-height indicator hides the stock underline; the view_mark_bottom inside each
        // custom tab view plays that role.
        tl_title_tab.setSelectedTabIndicatorHeight(DensityUtil.dip2px(this, 0));
        tl_title_tab.setupWithViewPager(vp_view_pager);
        if (tv_mark_number_list != null) {
            tv_mark_number_list.clear();
        }
        for (int i = 0; i < mTabTitleList.size(); i++) {
            TabLayout.Tab tabTitle = tl_title_tab.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_ganged_tab, null, false);
            TextView tv_title_text = view.findViewById(R.id.tv_title_text);
            // The selection listener is added only after this loop, so the first tab, selected by
            // default, gets its selected styling here by hand.
            if (i == 0) {
                tv_title_text.setTextColor(Color.parseColor("#FF226fff"));
                view.findViewById(R.id.view_mark_bottom).setVisibility(View.VISIBLE);
                tv_title_text.getPaint().setFakeBoldText(true);
            }
            tv_title_text.setText(mTabTitleList.get(i));
            tabTitle.setCustomView(view);
            TextView tv_mark_number = tabTitle.getCustomView().findViewById(R.id.tv_mark_number);
            tv_mark_number_list.add(tv_mark_number);
        }
        tl_title_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected style is the highlight color, a bold title and a visible mark;
                // onTabUnselected reverses all three, using INVISIBLE so the mark keeps its space.
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title_text)).setTextColor(Color.parseColor("#FF226fff"));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title_text)).getPaint().setFakeBoldText(true);
                    tab.getCustomView().findViewById(R.id.view_mark_bottom).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title_text)).setTextColor(Color.parseColor("#FF9CA5B6"));
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_title_text)).getPaint().setFakeBoldText(false);
                    tab.getCustomView().findViewById(R.id.view_mark_bottom).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onFragmentInteraction(String checkCount, String mentCount, String mentAuditCount) {
        // A count that is empty or exactly "0" hides the badge; for example checkCount "3" shows
        // the first badge with text 3, while null or "0" sets it GONE. The text is set either way.
        tv_mark_number_list.get(0).setVisibility(TextUtils.isEmpty(checkCount) || TextUtils.equals("0", checkCount) ? View.GONE : View.VISIBLE);
        tv_mark_number_list.get(1).setVisibility(TextUtils.isEmpty(mentCount) || TextUtils.equals("0", mentCount) ? View.GONE : View.VISIBLE);
        tv_mark_number_list.get(2).setVisibility(TextUtils.isEmpty(mentAuditCount) || TextUtils.equals("0", mentAuditCount) ? View.GONE : View.VISIBLE);
        tv_mark_number_list.get(0).setText(checkCount);
        tv_mark_number_list.get(1).setText(mentCount);
        tv_mark_number_list.get(2).setText(mentAuditCount);
    }

    /**
     * 注册EventBus，在onDestroy中注销
     */
    public void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so this check makes
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 接收整改结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(QualitycheckEvent event) {
        if (event == null) {
            return;
        }
        // Only this message reloads the pages; each onFragmentLoad refreshes its page from page 1
        // only once that fragment's onCreate has run.
        if ("QualitycheckChangeResultActivity".equals(event.getMsg())) {
            // 刷新全部列表
            NewQualitycheckHomeFragment qualitycheckHomeFragment1 = (NewQualitycheckHomeFragment) viewPageAdapter.getItem(0);
            qualitycheckHomeFragment1.onFragmentLoad();
            NewQualitycheckHomeFragment qualitycheckHomeFragment2 = (NewQualitycheckHomeFragment) viewPageAdapter.getItem(1);
            qualitycheckHomeFragment2.onFragmentLoad();
            NewQualitycheckHomeFragment qualitycheckHomeFragment3 = (NewQualitycheckHomeFragment) viewPageAdapter.getItem(2);
            qualitycheckHomeFragment3.onFragmentLoad();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further event reaches the activity once it is
        // being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
