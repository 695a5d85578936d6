/*
 * Feeds a pager three order-list tabs, each a DistributionOrderListFragment for one status code.
 * Titles and codes are parallel lists filled in the same order, so index i gives tab i both its
 * title and its code. getCount reads the title list, so the two lists must stay the same length.
 */
package com.bravelin.client.ui.distribution;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class DistributonViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Passed to each fragment this adapter creates, so scrolling in any tab reaches the same host.
     */
    DistributionOrderListFragment.OnListScrollListener listener;
    private ArrayList<String> resultTitles;
    private ArrayList<String> resultTypes;

    public DistributonViewPagerAdapter(FragmentManager supportFragmentManager, DistributionOrderListFragment.OnListScrollListener listener) {
        super(supportFragmentManager);
        this.listener = listener;
        initParamters();
    }

    private void initParamters() {
        this.resultTitles = new ArrayList<>();
        this.resultTypes = new ArrayList<>();
        this.resultTitles.add("待受理");
        this.resultTypes.add("01");
        this.resultTitles.add("受理中");
        this.resultTypes.add("02");
        this.resultTitles.add("已完成");
        this.resultTypes.add("03");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return an existing fragment instead of calling getItem, so the type
        // is set again here to match this position.
        DistributionOrderListFragment fragment = (DistributionOrderListFragment) super.instantiateItem(container, position);
        fragment.setType(this.resultTypes.get(position));
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.resultTitles.get(position);
    }

    @Override
    public int getCount() {
        return this.resultTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return DistributionOrderListFragment.newInstance(this.resultTypes.get(position), this.listener);
    }

    /**
     * Maps a pager index to the status code shown by that tab.
     */
    public String getCurrentType(int curItem) {
        return this.resultTypes.get(curItem);
    }
}
