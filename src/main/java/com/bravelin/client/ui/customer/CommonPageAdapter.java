/*
 * Serves ViewPager pages from a fragment list given at construction, and getCount and getItem both
 * read that one list.
 */
package com.bravelin.client.ui.customer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, one page each.
 */
public class CommonPageAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public CommonPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The caller's list is kept by reference, not copied, so later changes to it show through
		// and need the adapter notified.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to size-1 makes List.get throw IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
