/*
 * Hosts the app's main pager of four tab fragments and keeps the tab row and an unread badge in
 * step with it. initView finds the pager, badge and tab views; initData then builds the fragments
 * in the same order as the tabs array, so tabs[i] and pager page i always stand for the same tab.
 * Swipes reach selectTab through the page listener, taps through onClick. The IM unread listener
 * posts UnReadNumberEvent through EventBus, and the subscriber redraws the badge; both
 * registrations made in onCreate are undone in onDestroy.
 */
package com.bravelin.client.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseFragmentActivity;
import com.bravelin.client.ui.enjoylinkim.fragment.ChatListFragment;
import com.bravelin.client.ui.main.contact.NewContactFragment;
import com.bravelin.client.ui.main.adapter.MainFragmentPagerAdapter;
import com.bravelin.client.ui.main.model.UnReadNumberEvent;
import com.bravelin.client.ui.main.util.MainPageUtil;
import com.pelvetra.imlibrary.ImInterface.UnReadNumberChangeListener;
import com.pelvetra.imlibrary.service.GIMMessageService;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: four tabs in a pager (workbench, messages, contacts, mine). The workbench is the
 * enterprise one (GroupWorkbenchFragment) in business mode, else the house one (WorkBenchFragment).
 */
public class NewMainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView[] tabs;
    private TextView tvUnread;
    /** The IM library's unread total, re-read on every stored or read message: posted for the badge. */
    private final UnReadNumberChangeListener unReadListener = (number, sessionIds) -> EventBus.getDefault().post(new UnReadNumberEvent(number));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Kept in a field so that onDestroy removes the very instance added here.
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).addUnReadNumberMessage(unReadListener);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_main);
        viewPager = (ViewPager) findViewById(R.id.vp_main);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_work), (TextView) findViewById(R.id.tv_tab_msg),
                (TextView) findViewById(R.id.tv_tab_contact), (TextView) findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // Relies on initView having already set viewPager and tabs.
        List<Fragment> fragments = new ArrayList<>();
        // isBraveLin() true picks WorkBenchFragment, false the one from
        // GroupWorkbenchFragment.newInstance(); either way it is page 0.
        fragments.add(BraveLinApplication.isBraveLin() ? new WorkBenchFragment() : GroupWorkbenchFragment.newInstance());
        fragments.add(new ChatListFragment());
        fragments.add(new NewContactFragment());
        fragments.add(new XlMineFragment());
        // A limit of 4 pages on each side of the current one keeps all four fragments alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), this, fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the first tab for the starting page 0; the listener above covers only later
        // page changes.
        selectTab(0);
        MainPageUtil.showCzNotify(this);
    }

    private void selectTab(int index) {
        // Exactly one tab ends up selected when index is 0 to 3; any other index clears all four.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // false switches page without the scroll animation. selectTab is also called
                // directly, so the highlight does not depend on the pager reporting a change.
                viewPager.setCurrentItem(i, false);
                selectTab(i);
            }
        }
    }

    /** Unread count of the message tab, posted by ChatListFragment on connect and by unReadListener. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnReadNumberEvent(UnReadNumberEvent event) {
        // EventBus delivers this on the main thread whatever thread posted it, which these view
        // calls need. Example: 5 shows "5", 150 shows "99+", and 0 or below hides the badge.
        int count = event.getMsg();
        tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls see it instead of the one that first
        // started the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainPageUtil.dealOnActivityForResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onDestroy() {
        // EventBus and the IM service are both let go before the base teardown, so no badge update
        // reaches the views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        ImGhomeIMClient.Instant().getService(GIMMessageService.class).removeUnReadNumberMessage(unReadListener);
        BraveLinApplication.Instance().removeActivity(this);
        super.onDestroy();
    }
}
