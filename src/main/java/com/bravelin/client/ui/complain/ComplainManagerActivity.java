/*
 * Shows a screen with a white background, a visible back icon and two swipeable tabs, each holding
 * a ComplainFragment built with a different string argument. initData uses views bound in
 * initView, so initView has to run first. The pager adapter reads mFragments, and the indicator
 * shows mTitle, which setTab later rewrites with a count.
 */
package com.bravelin.client.ui.complain;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selletor.view.lib.indicator.ViewPagerIndicator;
import com.bravelin.client.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplainManagerActivity extends BaseActivity {

    ImageView ivBack;
    RelativeLayout btnBack;
    TextView tvTitle;
    RelativeLayout llRootlayout;
    ViewPagerIndicator vpIndicator;
    ViewPager vpPager;

    /**
     * Index-aligned with mFragments: index 0 labels the fragment built with "03", and index 1
     * labels the other.
     */
    private List<String> mTitle = new ArrayList<>();//标题
    private List<Fragment> mFragments = new ArrayList<>();//Fragment的List

    @Override
    public void initView() {
        setContentView(2131492943);
        // Binding after setContentView lets the binder find the views in the layout just set;
        // every view call below depends on it.
        ButterKnife.bind(this);
        llRootlayout.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(-14276304);
        setTitle("投诉管理");
        btnBack.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // Order matters: position 0 is the "03" fragment, the tab whose label setTab rewrites for
        // that type.
        mFragments.add(new ComplainFragment("03"));
        mFragments.add(new ComplainFragment(""));

        vpPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mTitle.add("待处理");
        mTitle.add("全部投诉");
        vpIndicator.setTabItemTitles(mTitle);
        // Links the indicator to the pager and starts on position 0.
        vpIndicator.setViewPager(vpPager, 0);
    }

    /**
     * Puts a count into one tab label; for example, setTab("03", 5) makes index 0 read 待处理(5), and
     * any other type rewrites index 1. Both titles must already exist from initData, because
     * remove on a shorter list throws, and a null ordertype throws on equals.
     */
    public void setTab(String ordertype, int size) {
        if (ordertype.equals("03")) {
            // Removing and then inserting at the same index keeps the list at the same length and
            // order.
            mTitle.remove(0);
            mTitle.add(0, "待处理(" + size + ")");
        } else {
            mTitle.remove(1);
            mTitle.add(1, "全部投诉(" + size + ")");
        }
        vpIndicator.updateTabItemTitles(mTitle);

    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

    /**
     * It is an inner, non-static class, so getItem and getCount read the activity's mFragments
     * directly, and the page count follows that list's size.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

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


}
