/*
 * Supplies a pager with four HouseGuaranteeDataFragment pages for one room, built once in the
 * constructor and returned by position. FragmentStatePagerAdapter may destroy and restore page
 * state as the user swipes.
 */
package com.bravelin.client.ui.houseguaranteeland.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bravelin.client.ui.base.BaseFragment;
import com.bravelin.client.ui.houseguaranteeland.fragment.HouseGuaranteeDataFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋保障 页面ViewPageAdapter
 */
public class HouseGuaranteeViewPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments = new ArrayList<>();

    public HouseGuaranteeViewPageAdapter(FragmentManager fm, String roomCode) {
        super(fm);
        if (mFragments.size() > 0) {
            mFragments.clear();
        }
        // Page order follows insertion order: codes 02, 03 and 07 at positions 0 to 2, then an
        // empty code at position 3. All four share the same roomCode.
        mFragments.add(HouseGuaranteeDataFragment.newInstance("02", roomCode));
        mFragments.add(HouseGuaranteeDataFragment.newInstance("03", roomCode));
        mFragments.add(HouseGuaranteeDataFragment.newInstance("07", roomCode));
        mFragments.add(HouseGuaranteeDataFragment.newInstance("",roomCode));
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
