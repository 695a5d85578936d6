/*
 * Serves fragments by position from the caller's list, which it holds itself rather than a copy,
 * so getCount follows that list's size. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page
 * on screen is resumed, and the others stop at STARTED.
 */
package com.aldevia.device_manage.ui.knowledge.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 知识库的标签页：每页一个 Fragment
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public TabPagerAdapter(Context context, List<Fragment> fragments, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
