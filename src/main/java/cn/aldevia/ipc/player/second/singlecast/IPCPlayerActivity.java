/*
 * Single-device player with two pages, live and playback, shown in a ViewPager. The pager and the
 * TabLayout are kept in step in both directions. currentType records which of the two is showing.
 * On a configuration change each page is told the new orientation. Landscape then hides the title,
 * back button and tabs, shows a close button and stops swiping; portrait undoes this. Back in
 * landscape, or the close button, requests portrait instead of leaving.
 */
package cn.aldevia.ipc.player.second.singlecast;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.base.BaseActivity;
import cn.aldevia.ipc.player.second.databinding.XlinkIpcSingleActivityPlayerBinding;
import cn.aldevia.ipc.player.second.multicast.IPCPlayerOrientationChangeable;
import cn.aldevia.ipc.player.second.multicast.fragment.adapter.IPCControlPageAdapter;
import cn.aldevia.ipc.player.second.singlecast.fragment.HistoryPlayFragment;
import cn.aldevia.ipc.player.second.singlecast.fragment.LivePlayerFragment;
import cn.aldevia.ipc.player.second.utils.ViewUtils;
import cn.aldevia.ipc.player.second.vm.SinglecastViewModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IPCPlayerActivity extends BaseActivity<XlinkIpcSingleActivityPlayerBinding> implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Page kinds stored in currentType. Position 0 maps to TYPE_LIVE and any other position to
     * TYPE_PLAYBACK.
     */
    private final static int TYPE_LIVE = 1;
    private final static int TYPE_PLAYBACK = 2;

    /**
     * The order matters: index 0 must be the live page and index 1 playback, because positions are
     * mapped to tabs and types by index.
     */
    private List<Fragment> pages = new ArrayList<>();
    private IPCControlPageAdapter pageAdapter;
    private SinglecastViewModel viewModel;

    /**
     * 上次是直播还是回放看
     */
    private int currentType = TYPE_LIVE;

    @Override
    protected void onPrepareData() {
        viewModel = new ViewModelProvider(this).get(SinglecastViewModel.class);
        // Initialised from the launching intent extras; PlayerActivity forwards corp_id,
        // project_id, ptz_control, device_id (as a String) and product_id.
        viewModel.init(getIntent().getExtras());

        LivePlayerFragment liveFragment = new LivePlayerFragment();
        liveFragment.setArguments(new Bundle());
        pages.add(liveFragment);

        HistoryPlayFragment historyPlayFragment = new HistoryPlayFragment();
        pages.add(historyPlayFragment);
    }

    @Override
    protected void onDataBindingCreated(XlinkIpcSingleActivityPlayerBinding binding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        TabLayout.Tab liveTab = binding.tabLayout.newTab();
        liveTab.setText(R.string.xlink_ipc_control_live);

        TabLayout.Tab playBackTab = binding.tabLayout.newTab();
        playBackTab.setText(R.string.xlink_ipc_control_playback);

        // Chooses which tab starts selected from currentType.
        if(currentType == TYPE_LIVE) {
            binding.tabLayout.addTab(liveTab, true);
            binding.tabLayout.addTab(playBackTab, false);
        } else {
            binding.tabLayout.addTab(liveTab, false);
            binding.tabLayout.addTab(playBackTab, true);
        }
        // The first argument is the unselected text colour (white) and the second the selected
        // colour (gray_2).
        binding.tabLayout.setTabTextColors(ContextCompat.getColor(getApplicationContext(), R.color.xlink_ipc_white), ContextCompat.getColor(getApplicationContext(), R.color.xlink_ipc_gray_2));
        // Registered after the tabs are added, so the initial selection made by addTab does not
        // reach onTabSelected.
        binding.tabLayout.addOnTabSelectedListener(this);

        pageAdapter = new IPCControlPageAdapter(getSupportFragmentManager(), pages);
        binding.vpContent.setAdapter(pageAdapter);
        // The pager always opens on page 0, the live page.
        binding.vpContent.setCurrentItem(0);
        binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab sync. The loop finds the tab at the same index and selects it. This
                // reaches onTabSelected, which sets the pager to the position it already shows.
                currentType = position == 0? TYPE_LIVE : TYPE_PLAYBACK;

                for (int i = 0; i < getDataBinding().tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = getDataBinding().tabLayout.getTabAt(i);
                    if (position == i) {
                        tab.select();
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.ivClose.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab to pager sync, the reverse of onPageSelected. For example, tapping the second tab
        // gives position 1, so TYPE_PLAYBACK, and the pager moves to page 1.
        int position = tab.getPosition();

        currentType = position == 0? TYPE_LIVE : TYPE_PLAYBACK;
        getDataBinding().vpContent.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Every page must implement IPCPlayerOrientationChangeable, or this cast throws
        // ClassCastException.
        for (Fragment fragment : pages) {
            IPCPlayerOrientationChangeable count = (IPCPlayerOrientationChangeable) fragment;
            count.onIPCPlayerOrientationChange(newConfig.orientation);
        }

        // Hiding the tabs and blocking swipes means the page cannot be changed while in landscape.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏状态
            ViewUtils.hideSystemUI(getWindow());
            getDataBinding().vpContent.setScrollble(false);
            getDataBinding().tvTitle.setVisibility(View.GONE);
            getDataBinding().ivBack.setVisibility(View.GONE);
            getDataBinding().tabLayout.setVisibility(View.GONE);
            getDataBinding().ivClose.setVisibility(View.VISIBLE);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏状态
            ViewUtils.showSystemUI(getWindow());
            getDataBinding().vpContent.setScrollble(true);
            getDataBinding().tvTitle.setVisibility(View.VISIBLE);
            getDataBinding().ivBack.setVisibility(View.VISIBLE);
            getDataBinding().tabLayout.setVisibility(View.VISIBLE);
            getDataBinding().ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the requested orientation, not the current configuration. Landscape that was
        // never requested through setRequestedOrientation falls through to the normal back
        // behaviour.
        if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { // 横屏状态
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else { // 竖屏状态
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back) {
            onBackPressed();
        } else if(id == R.id.iv_close) {
            // The close button is only visible in landscape. It forces portrait rather than
            // closing the screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
