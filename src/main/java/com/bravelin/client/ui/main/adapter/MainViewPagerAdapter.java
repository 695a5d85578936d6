/*
 * Builds the work-order status tabs, each a WorkOrderListFragment filtered by a status code.
 * Titles and type codes are kept in two parallel lists, matched by index. The current user's
 * dispatch and close permissions decide which tabs exist. instantiateItem gives each fragment its
 * select flag and type and adds it to fragmentsList for callers.
 */
package com.bravelin.client.ui.main.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravelin.client.UserInstance;
import com.bravelin.client.ui.main.WorkOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> resultTitles;
    private ArrayList<String> resultTypes;
    private boolean type = false;
    List<WorkOrderListFragment> fragmentsList = new ArrayList<>();
    WorkOrderListFragment.OnListScrollListener listener;

    public MainViewPagerAdapter(FragmentManager supportFragmentManager, WorkOrderListFragment.OnListScrollListener listener, boolean type) {
        super(supportFragmentManager);
        this.type = type;
        this.listener = listener;
        // Reads UserInstance, so the user info has to be loaded before the adapter is made.
        initParamters();
    }

    // 按用户的指派和关闭权限生成标签页
    private void initParamters() {
        resultTitles = new ArrayList<>();
        resultTypes = new ArrayList<>();
        // With both permissions "01" the tabs are ALL, DISPATCHING, PENDING, DEALING, CLOSING,
        // CHECKING, FINISH (7); with neither they are PENDING, DEALING, FINISH (3).
        if (UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01")) {
            resultTitles.add("全部工单");
            resultTypes.add("ALL");
            resultTitles.add("待指派");
            resultTypes.add("DISPATCHING");
        }

        resultTitles.add("待处理");
        resultTypes.add("PENDING");
        resultTitles.add("处理中");
        resultTypes.add("DEALING");

        if (UserInstance.getInstance().getUserInfo().getCloseStatus().equals("01")) {
            resultTitles.add("待关闭");
            resultTypes.add("CLOSING");
        }
        if (UserInstance.getInstance().getUserInfo().getDispatchStatus().equals("01")) {
            resultTitles.add("待审核");
            resultTypes.add("CHECKING");
        }
        resultTitles.add("已完成");
        resultTypes.add("FINISH");
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The type and select flag are set on every instantiation, so a fragment handed back by
        // the state adapter still matches its tab.
        WorkOrderListFragment fm = (WorkOrderListFragment) super.instantiateItem(container, position);
        if (type) {
            fm.setIsSelect(true);
        } else {
            fm.setIsSelect(false);
        }
        fm.setType(resultTypes.get(position));
        // Appends on every instantiation, and nothing in this class removes entries, so a page
        // created twice appears twice.
        fragmentsList.add(fm);
        return fm;
    }

    /**
     * 此方法用来显示tab上的名字
     *
     * @param position
     * @return
     */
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
        // A new fragment gets its status code and the shared scroll listener.
        return WorkOrderListFragment.newInstance(resultTypes.get(position), listener);
    }

    public String getCurrentType(int position) {
        return resultTypes.get(position);
    }

    public List<WorkOrderListFragment> getFragmetnList() {
        return fragmentsList;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }
}
