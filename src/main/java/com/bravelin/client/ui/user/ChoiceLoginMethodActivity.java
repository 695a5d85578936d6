/*
 * Offers phone login, registration, the agreement and policy pages, and WeChat login. The WeChat
 * flow runs as a chain. The button sends a SendAuth request, and the reply comes back as a
 * ThirdLoginEvent on EventBus carrying the auth code. getWeChatAuthToken then dispatches a token
 * request that answers myHandler with what 1, and its result either opens mobile binding or calls
 * loginByWeChat. That login request answers with what 2, and initLoginResult stores the session
 * and picks the next screen. The loading dialog opened at the token step is closed on each exit
 * from the chain.
 */
package com.bravelin.client.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.GetWeChatTokenSource;
import com.bravelin.client.model.source.LoginSource;
import com.bravelin.client.model.user.GetWeChatTokenParamter;
import com.bravelin.client.model.user.GetWeChatTokenResult;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.user.ThirdLoginEvent;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.privacy.UserTipDialogFragment;
import com.bravelin.client.util.StringUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择登录方式
 */
public class ChoiceLoginMethodActivity extends BaseNotLoginActivity {
    private IWXAPI api;
    //微信授权码
    private String code;
    //封装的token信息
    private GetWeChatTokenResult.WeChatTokenModel weChatToken;

    @Override
    public void initView() {
        // Unlike the other screens, this one sets its layout in initView rather than in onCreate.
        setContentView(R.layout.fil_login);
    }

    @Override
    public void initData() {
        // Registering here is paired with unregistering in onDestroy, so events stop once the
        // activity is gone.
        EventBus.getDefault().register(this);
        // The API object must be created and registered before onWeixinLoginClick can send a
        // request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        controlFirstPolicy();
    }
    /**
     * 控制第一次弹窗 隐私及用户协议
     */
    private void controlFirstPolicy(){
        // The flag defaults to false, so the agreement dialog appears on every visit while the
        // flag is unset or false.
        boolean ISagreeAgreement = SPUtil.getBoolean(ChoiceLoginMethodActivity.this,"isAgreeAgreement",false);
        if (!ISagreeAgreement){
            UserTipDialogFragment fragment = UserTipDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "PhoneLinkDialogFragment");
        }
    }
    /**
     * 点击登录按钮
     *
     * @param v
     */
    public void onPhoneLoginClick(View v) {
        Intent intent = new Intent(this, LoginByPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 点击微信登录
     *
     * @param v
     */
    public void onWeixinLoginClick(View v) {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat to authorize access to the user's profile. WeChat echoes the
        // state string back in its response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_fth";
        api.sendReq(req);
    }

    /**
     * 点击上去去注册
     *
     * @param v
     */
    public void onToRegisterClick(View v) {
        Intent intent = new Intent(this, RegisteredActivity.class);
        intent.putExtra("mobile", "");
        startActivity(intent);
    }
    /**
     * 点击用户协议
     * @param v
     */
    public void onProtocolClick(View v){
        Intent it = new Intent(this,CommonWebViewActivity.class);
        it.putExtra("title",getString(R.string.user_protocol));
        it.putExtra("url","file:///android_asset/bravelinAgreement.html");
        startActivity(it);
    }
    /**
     * 点击隐私政策
     * @param v
     */
    public void onPolicyClick(View v){
        Intent it = new Intent(this,CommonWebViewActivity.class);
        it.putExtra("title",getString(R.string.policy_Secret));
        it.putExtra("url","file:///android_asset/bravelinSecret.html");
        startActivity(it);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls the application's exitActivity instead of super.onKeyDown and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BraveLinApplication.Instance().exitActivity();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理微信登录返回的access_token
     */
    private void loginByWeChat() {
        // Needs weChatToken, which initGetWeChatTokenResult sets before calling this method.
        LoginParamter paramter = new LoginParamter();
        // As read below, index 0 is the app version, 1 is the channel and 2 is the OS version.
        String[] deviceInfo = initDeviceInfo();
        //用户登录方式
        paramter.setType("03");
        //微信openid
        paramter.setWxOpenid(weChatToken.getOpenid());
        //当前App版本号
        paramter.setAppVersion(deviceInfo[0]);
        paramter.setChannel(deviceInfo[1]);
        //手机操作系统 01:Android
        paramter.setMobileOs("01");
        //手机操作系统版本号
        paramter.setMobileVersion(deviceInfo[2]);
        // Request id 2 comes back to myHandler as msg.what 2, which routes it to initLoginResult.
        BraveLinApplication.Instance().dispatch(new LoginSource(2, myHandler, paramter));
    }

    /**
     * A no-argument Handler binds to the thread that creates it. The activity is built on the main
     * thread, so the result handlers can touch the UI.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what values match the ids passed to each source: 1 for the token result and 2
            // for the login result. Any other value is ignored.
            switch (msg.what) {
                case 1:
                    initGetWeChatTokenResult((GetWeChatTokenResult) msg.obj);
                    break;
                case 2:
                    initLoginResult((LoginResult) msg.obj);
                    break;
            }
        }
    };

    /**
     * 处理微信授权
     *
     * @param code 腾讯返回的授权码
     */
    private void getWeChatAuthToken(String code) {
        this.code = code;
        // The dialog stays open through both the token request and the login request; each result
        // branch closes it.
        loadingDialog.showDialog();
        GetWeChatTokenParamter paramter = new GetWeChatTokenParamter();
        paramter.setCode(code);
        BraveLinApplication.Instance().dispatch(new GetWeChatTokenSource(1, myHandler, paramter));
    }

    /**
     * 处理微信授权返回的token
     *
     * @param result
     */
    private void initGetWeChatTokenResult(GetWeChatTokenResult result) {
        // Any non-success code only closes the dialog and shows no message.
        if (result.getCode() == HttpCodes.SUCCESS) {
            weChatToken = result.getResult();
            // A missing token or an empty isBind is treated as a failure.
            if (weChatToken == null || StringUtils.isEmpty(weChatToken.getIsBind())) {
                loadingDialog.closeDialog();
                showToast("微信token为空");
                return;
            }
            //00:未绑定   01:绑定
            if ("00".equals(weChatToken.getIsBind())) {
                loadingDialog.closeDialog();
                Intent intent = new Intent(this, WechatBindMobileActivity.class);
                intent.putExtra("WeChatToken", weChatToken);
                startActivity(intent);
            } else if ("01".equals(weChatToken.getIsBind())) {
                loginByWeChat();
            } else {
                loadingDialog.closeDialog();
                showToast("未知绑定状态");
            }
        } else {
            loadingDialog.closeDialog();
        }
    }

    private void saveOffLineLogin(LoginResult Result) {
        // Stores the whole LoginResult as JSON under OfflineUserData in the USER_INFO preferences.
        // commit writes synchronously.
        getSharedPreferences("USER_INFO", 0).edit().putString("OfflineUserData",
                GsonUtil.objToString(Result)).commit();
    }

    /**
     * 处理直接登录返回结果
     *
     * @param result
     */
    private void initLoginResult(LoginResult result) {
        // Closes the dialog that was opened at the token step.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // The session goes into UserInstance, into HttpUtil's static fields for later
            // requests, and into USER_INFO preferences. This happens before the status check, so
            // it is stored even for a deleted account.
            UserInstance.getInstance().setUserInfo(result.getResult(), true);
            HttpUtil.USER_ID = result.getResult().getUserId() + "";
            HttpUtil.SESSION_ID = result.getResult().getSessionId();
            getSharedPreferences("USER_INFO", 0).edit().putString("SessionID", HttpUtil.SESSION_ID)
                    .putString("UserID", result.getResult().getUserId() + "")
                    .putString("Mobile", result.getResult().getMobile())
                    .commit();
            //判断状态
            if (result.getResult().getStatus().equals("00")) {
                showToast("当前账户已经删除，请联系管理员");
            } else {
                // Status "02" or "03" goes straight to the main screen with offline data saved.
                // Any other status except "00" goes to VerifyUserInfoActivity, without saving
                // offline data, when the name is empty.
                if (result.getResult().getStatus().equals("03") || result.getResult().getStatus().equals("02")) {
                    saveOffLineLogin(result);
                    startActivity(new Intent(this, NewMainActivity.class));
                    finish();
                } else {
                    //判断用户名是否为空，为空，则去填写用户信息
                    if (StringUtil.isEmpty(result.getResult().getName())) {
                        startActivity(new Intent(this, VerifyUserInfoActivity.class));
                        finish();
                    } else {
                        saveOffLineLogin(result);
                        startActivity(new Intent(this, NewMainActivity.class));
                        finish();
                    }
                }
            }
            // The log_in event with dlfs=微信登录 is sent for every success code, including the
            // deleted-account case.
            Map<String, String> map = new HashMap<>();
            map.put("dlfs", "微信登录");
            MobclickAgent.onEvent(this, "log_in", map);
        } else {
            showToast(result.getDesc(), result.getCode());
        }
    }

    @Subscribe
    public void onEventThirdLoginEvent(ThirdLoginEvent event) {
        // Only events with code 1 start the token exchange, and their value is the auth code; a
        // null event is ignored.
        if (event != null && event.getCode() == 1) {
            getWeChatAuthToken(event.getValue());
        }
    }
}
