/*
 * Feeds the request-list pager with exactly two tabs, whose titles and page types depend on the
 * type passed in. Each page is an OfficeApplyListFragment made from this adapter's type, its
 * status and the scroll listener.
 */
package com.bravelin.client.ui.officeautomation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class OfficeApplyViewPagerAdapter extends FragmentStatePagerAdapter {

    private String type;
    private ArrayList<String> resultTitles;
    private ArrayList<String> resultTypes;
    private String resultStatus;
    OfficeApplyListFragment.OnListScrollListener listener;

    public OfficeApplyViewPagerAdapter(FragmentManager fm, OfficeApplyListFragment.OnListScrollListener listener,
            String type) {
        super(fm);
        this.listener = listener;
        this.type = type;
        initParamters();
    }

    private void initParamters() {
        resultTitles = new ArrayList<String>();
        resultTypes = new ArrayList<String>();
        // type must be non-null, since equals is called on it. "01" selects status "01", and any
        // other value selects "02"; both sets use page types "01" and "02".
        if (type.equals("01")) {
            resultStatus = "01";

            resultTitles.add("审批中");
            resultTypes.add("01");
            resultTitles.add("已完成");
            resultTypes.add("02");
        } else {
            resultStatus = "02";

            resultTitles.add("待审批");
            resultTypes.add("01");
            resultTitles.add("已审批");
            resultTypes.add("02");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Pushes the page's type and status each time a fragment is attached, including one
        // restored from saved state.
        OfficeApplyListFragment fragment =
                (OfficeApplyListFragment) super.instantiateItem(container, position);
        fragment.setType(resultTypes.get(position), resultStatus);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resultTitles.get(position);
    }

    @Override
    public int getCount() {
        return resultTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return OfficeApplyListFragment.newInstance(resultTypes.get(position), resultStatus,
                listener);
    }

    public String getCurrentType(int position) {
        return resultTypes.get(position);
    }
}
