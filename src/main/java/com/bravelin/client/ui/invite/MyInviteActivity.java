/*
 * Hosts two tabbed pages, houses and my invitations, in a ViewPager driven by ViewPagerIndicator.
 * A tab click toggles that tab's circle icon between filled and hollow and posts an InvitingEvent
 * naming the page at that position. Swiping pages, or receiving an InvitingEvent whose message is
 * activity, resets every tab to the hollow icon. EventBus registration made in initData is undone
 * in onDestroy, and the top add button opens InviteActivity.
 */
package com.bravelin.client.ui.invite;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.indicator.ViewPagerIndicator;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInviteActivity extends BaseActivity{

    private ViewPagerIndicator vp_tabs;
    private ViewPager vp_pager;
    /**
     * The order must match mTitle: index 0 is the house page and index 1 the invitation page, and
     * the tab click handler relies on position 0 meaning the house page.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private AllHouseFragment mAllHouse;
    private MyInviteFragment mMyInvite;
    private List<String> mTitle = Arrays.asList("房屋","我的邀请");
    /**
     * One flag is shared by all tabs rather than kept per tab. A click shows the filled icon if
     * the last state was hollow, and the reverse, whichever tab was tapped. Page swipes and the
     * activity event reset it to false.
     */
    private boolean isSlect = false;
    private ImmersionBar mImmersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so any view lookup made during
        // that call finds this layout's views.
        setContentView(R.layout.activity_nfc_pager);
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mImmersionBar!= null) {
            ImmersionBar.with(this).init();
        }
    }


    @Override
    public void initView() {
        vp_tabs = (ViewPagerIndicator) this.findViewById(R.id.vp_tabs);
        vp_pager = (ViewPager) this.findViewById(R.id.vp_pager);

        mMyInvite = new MyInviteFragment();
        mAllHouse = new AllHouseFragment();
        mFragments.add(mAllHouse);
        mFragments.add(mMyInvite);

        vp_pager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        vp_tabs.setTextDrawalbe(R.drawable.home_bule_circle);
        vp_tabs.setTabItemTitles(mTitle);
        // Starts on page 0, with every tab showing the hollow circle set just above.
        vp_tabs.setViewPager(vp_pager, 0);
        //当点击tab时，更换图片
        vp_tabs.onTabClickListener(new ViewPagerIndicator.onTabClick() {
            @Override
            public void onTabClick(int position) {
                if(!isSlect) {
                    vp_tabs.changTextDrawable(getResources().getDrawable(R.drawable.home_bule_filled_circle),position);
                    isSlect=true;
                }else {
                    vp_tabs.changTextDrawable(getResources().getDrawable(R.drawable.home_bule_circle),position);
                    isSlect=false;
                }
                if(position==0){
                    // Position 0 posts allfragment and any other position posts invitfragment; the
                    // string is the event's only payload.
                    EventBus.getDefault().post(new InvitingEvent("allfragment"));
                }else {
                    EventBus.getDefault().post(new InvitingEvent("invitfragment"));
                }
            }
        });
        //当滑动vp时更换图片
        vp_tabs.setOnPageChangeListener(new ViewPagerIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets every tab's icon and the shared flag on any page change, so a filled icon
                // never carries over to the page swiped in.
                for (int i=0;i<mTitle.size();i++){
                    vp_tabs.changTextDrawable(getResources().getDrawable(R.drawable.home_bule_circle),i);
                    isSlect=false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //顶部添加按钮
        findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_add).setBackgroundResource(R.drawable.add_icon3);
        // The top add button opens InviteActivity, the same screen reached from the invite menu's
        // download option.
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyInviteActivity.this,InviteActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("想家推广助手");
        MobclickAgent.onEvent(this, "Module014_Enter");
        // Registration happens here rather than in onCreate; onDestroy unregisters it.
        registerEventBus();
    }

    @Override
    public void onBackClick(View view) {
        // Finishes directly without calling the base back handling.
        finish();
    }


    /**
     * Serves the two fragments from mFragments by position, and getCount follows that list's size,
     * so the pages and the titles stay aligned.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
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

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().beginTransaction().remove(mAllHouse);
        getSupportFragmentManager().beginTransaction().remove(mMyInvite);
        // Balances the registration made in initData, so the destroyed activity stops receiving
        // InvitingEvent.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

    public void registerEventBus(){
        // The isRegistered check matters because EventBus throws if the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Delivered on the main thread because it changes tab views. Only the message activity is
     * acted on: it resets every tab's icon and the shared flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messsageEventBus(InvitingEvent messageEvent){
        if(messageEvent.getMsg().equals("activity")){
            for (int i=0;i<mTitle.size();i++){
                vp_tabs.changTextDrawable(getResources().getDrawable(R.drawable.home_bule_circle),i);
                isSlect=false;
            }
        }
    }
}
