/*
 * Fixes the layout to one with the fl_container container and shows the fragment returned by
 * initFragment when initView is called. That first fragment is placed without a back-stack entry,
 * so a back press from it leaves the page.
 */
package com.aldevia.device_manage.base;

import androidx.fragment.app.Fragment;

import com.aldevia.device_manage.R;

/**
 * 只有一个 Fragment 容器的页面：initFragment 给出首个 Fragment
 */
public abstract class FragmentContainerActivity extends BaseFragmentActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    protected void initView() {
        Fragment fragment = initFragment();
        // A null fragment leaves the container empty.
        if (fragment != null) {
            navigateTo(fragment, false, false);
        }
    }

    protected abstract Fragment initFragment();
}
