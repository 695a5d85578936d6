/*
 * Entry menu for the invite feature: initView sets the layout and initData the title. Each of the
 * four handlers that takes a View opens one screen: starting an invitation, downloading, viewing
 * clients already recommended, or viewing unregistered clients. No state is kept between clicks.
 */
package com.bravelin.client.ui.invite;

import android.content.Intent;
import android.view.View;

import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.user.UnregisterClientsActivity;
import com.umeng.analytics.MobclickAgent;

public class InviteClientsActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_invite_clients);
    }

    @Override
    public void initData() {
        setTitle("邀请客户");
    }

    /**
     * 我要邀请客户，进入账号校验页面
     */
    public void onInvitingClientClick(View view) {
        startActivity(new Intent(this,InvitingActivity.class));
    }

    /**
     * 点击下载g+，跳转到下载界面
     */
    public void onDownLoadGHomeClick(View view) {
        startActivity(new Intent(this,InviteActivity.class));
    }

    /**
     * 已推荐客户，进入查看邀请中客户页面
     */
    public void onAlreadyRecoClick(View view) {
        startActivity(new Intent(this,MyInviteActivity.class));
    }

    /**
     * 无法邀请客户时，进入未注册客户页面
     */
    public void onCannotInClick(View view) {
        startActivity(new Intent(this, UnregisterClientsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPageEnd in onPause under the same class-name key, so Umeng analytics can
        // measure time spent on this page.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
