/*
 * Supplies the door pager with two pages for one project code, Bluetooth first and QR code second.
 * Until setFragmentsDatas is called the count is zero, so the pager shows nothing.
 */
package com.bravelin.client.ui.door.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.door.fragment.BluetoothFragment;
import com.bravelin.client.ui.door.fragment.QrCodeFragment;

import java.util.ArrayList;
import java.util.List;

public class DoorHomeViewPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments = new ArrayList<>();

    public DoorHomeViewPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentsDatas(String projectCode) {
        // Clearing first keeps the page count at exactly two however often a project code is set.
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        mFragments.add(BluetoothFragment.newInstance(projectCode));
        mFragments.add(QrCodeFragment.newInstance(projectCode));
        // Tells the pager to re-read the count, which moves from zero to two on the first call.
        notifyDataSetChanged();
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
