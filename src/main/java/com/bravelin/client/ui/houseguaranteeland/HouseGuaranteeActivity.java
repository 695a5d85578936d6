/*
 * Shows the house warranty lists as tabs over a ViewPager, with the skill code from actionStart
 * deciding the first tab label and whether a right-hand button opens RepleceCustomerFixActivity.
 * The pager adapter is built from the same skill code and supplies the pages. setupWithViewPager
 * creates the tabs, and initTabLayout then swaps in custom views whose colour, bold text and
 * marker view are switched by a selection listener.
 */
package com.bravelin.client.ui.houseguaranteeland;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.houseguaranteeland.adapter.HouseGuaranteeViewPageAdapter;
import com.bravelin.client.util.DensityUtil;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HouseGuaranteeActivity extends BaseActivity {

    private ViewPager vp_view_pager;
    private TabLayout tl_title_tab;
    private HouseGuaranteeViewPageAdapter houseGuaranteeViewPageAdapter;
    private TextView btn_right_1;
    /**
     * The code is stored under "skillCode" and is read again in initView, initData and
     * initTabLayout.
     */
    public static void actionStart(Activity activity, String SkillCode) {
        Intent intent = new Intent(activity, HouseGuaranteeActivity.class);
        intent.putExtra("skillCode", SkillCode);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_house_guarantee_layout);
        tl_title_tab = (TabLayout) findViewById(R.id.tl_title_tab);
        vp_view_pager = (ViewPager) findViewById(R.id.vp_view_pager);
        // The adapter receives the same skill code and decides how many pages, and so how many
        // tabs, exist.
        houseGuaranteeViewPageAdapter = new HouseGuaranteeViewPageAdapter(getSupportFragmentManager(),getIntent().getStringExtra("skillCode"));
        vp_view_pager.setAdapter(houseGuaranteeViewPageAdapter);
        // Keeps up to four pages on each side alive, so moving between tabs does not rebuild their
        // fragments.
        vp_view_pager.setOffscreenPageLimit(4);
        btn_right_1 = findViewById(R.id.btn_right_1);
        initTabLayout();

        MobclickAgent.onEvent(this,"Module019_Enter");
    }

    @Override
    public void initData() {
        setTitle("房屋保修");
        // Only this one skill code shows the right-hand button.
        if ("ES010102".equals(getIntent().getStringExtra("skillCode"))){
            btn_right_1.setVisibility(View.VISIBLE);
            btn_right_1.setText("代客报修");
            btn_right_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseGuaranteeActivity.this,RepleceCustomerFixActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void initTabLayout() {
        List<String> tabs = new ArrayList<>();
        // The first label depends on the skill code, and if neither code matches only three labels
        // are built. The loop below calls getTabAt for each label, so the label count must equal
        // the adapter's page count.
        if ("ES010102".equals(getIntent().getStringExtra("skillCode"))){
            tabs.add("待处理");
        }else if ("ES010103".equals(getIntent().getStringExtra("skillCode")))
            tabs.add("待接受");
        tabs.add("处理中");
        tabs.add("已完成");
        tabs.add("全部");
        tl_title_tab.setTabMode(TabLayout.MODE_FIXED);
        // A zero-height indicator hides the built-in underline, and the custom v_note view serves
        // as the marker instead.
        tl_title_tab.setSelectedTabIndicatorHeight(DensityUtil.dip2px(this,0));
        // This must come before the loop, because it creates the Tab objects that getTabAt returns
        // there.
        tl_title_tab.setupWithViewPager(vp_view_pager);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tl_title_tab.getTabAt(i);
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null, false);
            TextView title = ((TextView) tabView.findViewById(R.id.tv_tab_title));
            // The first tab is styled as selected up front, since the pager starts on page 0 and
            // the listener fires only on later changes.
            if (i == 0) {
                title.setTextColor(Color.parseColor("#FF226fff"));
                tabView.findViewById(R.id.v_note).setVisibility(View.VISIBLE);
                TextPaint tp = title.getPaint();
                tp.setFakeBoldText(true);
            }
            title.setText(tabs.get(i));
            tab.setCustomView(tabView);
        }

        tl_title_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are skipped, which avoids null lookups on views the
                // loop did not set.
                if (tab == null || tab.getCustomView() == null){
                    return;
                }
                //设置字体颜色
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#FF226fff"));
                TextPaint tp = ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).getPaint();
                tp.setFakeBoldText(true);
                tab.getCustomView().findViewById(R.id.v_note).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getCustomView() == null){
                    return;
                }
                //设置字体颜色
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).setTextColor(Color.parseColor("#FF9CA5B6"));
                TextPaint tp = ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).getPaint();
                tp.setFakeBoldText(false);
                tab.getCustomView().findViewById(R.id.v_note).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
