/*
 * Feeds a pager three home fragments, one per mode "00", "01" and "02", in that order, so page
 * index 0, 1 and 2 selects the check, change and examine lists. The fragments are created once in
 * the constructor and returned by position.
 */
package com.bravelin.client.ui.qualitycheck.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.qualitycheck.NewQualitycheckHomeFragment;

import java.util.ArrayList;
import java.util.List;

public class NewQualitycheckHomeViewPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments = new ArrayList<>();

    public NewQualitycheckHomeViewPageAdapter(FragmentManager fm) {
        super(fm);
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        mFragments.add(NewQualitycheckHomeFragment.newInstance("00"));
        mFragments.add(NewQualitycheckHomeFragment.newInstance("01"));
        mFragments.add(NewQualitycheckHomeFragment.newInstance("02"));
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 would throw IndexOutOfBoundsException; getCount reports 3,
        // which keeps the pager within range.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


}
