package com.aldevia.device_manage.ui.knowledge.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.aldevia.device_manage.ui.knowledge.QuestionInfoActivity;
import java.util.List;

public class TabPagerAdapter {
    public QuestionInfoActivity arg0;
    public FragmentManager arg2;
    public List<Fragment> fragments;

    public TabPagerAdapter(QuestionInfoActivity arg0, List<Fragment> fragments, FragmentManager arg2) {
        this.arg0 = arg0; this.fragments = fragments; this.arg2 = arg2;
    }

    public TabPagerAdapter() {
    }
}
