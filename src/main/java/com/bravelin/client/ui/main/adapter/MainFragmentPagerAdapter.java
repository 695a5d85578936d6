/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager, with only the current page
 * resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT). As pages are instantiated and destroyed, it
 * adds and removes tags in the "android:switcher:" format, so tagList follows the pages currently
 * created.
 */
package com.bravelin.client.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<Fragment>();

    private FragmentManager mFragmentManager;

    private Context context;

    private List<String> tagList = new ArrayList<String>();

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, Context context, List<Fragment> mFragmentsList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentManager = fm;
        this.context = context;
        // The caller's list is kept by reference and replaces the empty default, so the page count
        // and order come from that list.
        this.mFragments = mFragmentsList;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public Fragment getFragementByIndex(int index) {
        return mFragments.get(index);
    }

    public List<Fragment> getFragmentList() {
        return mFragments;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Builds the tag from the container id and getItemId(position), which by default is the
        // position. Container id 100 and position 2 give "android:switcher:100:2".
        tagList.add(makeFragmentName(container.getId(), getItemId(position)));
        return super.instantiateItem(container, position);
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Removes the first matching tag, the same string that instantiateItem added for that
        // position.
        tagList.remove(makeFragmentName(container.getId(), getItemId(position)));
    }

    public void update(List<String> tagList) {

    }
}
