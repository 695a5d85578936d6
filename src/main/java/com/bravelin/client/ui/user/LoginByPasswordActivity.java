/*
 * Runs the password login screen: it checks the phone and password fields, requires the agreement
 * checkbox before any login, and sends login, WeChat token and DES key requests. Each request
 * carries a number that myHandler's switch matches to its result handler. A WeChat authorization
 * code arrives as a ThirdLoginEvent over EventBus, so the registration in initData and the
 * unregistration in onDestroy bracket that path. A successful login saves session data in the
 * USER_INFO preferences and then opens the main screen or the profile completion screen. An
 * animated panel switches between the two property projects; a switch reinitializes HttpClient and
 * fetches the DES key again.
 */
package com.bravelin.client.ui.user;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.DesKeyResult;
import com.bravelin.client.model.http.HttpClient;
import com.bravelin.client.model.source.DesKeySource;
import com.bravelin.client.model.source.GetWeChatTokenSource;
import com.bravelin.client.model.source.LoginSource;
import com.bravelin.client.model.user.GetWeChatTokenParamter;
import com.bravelin.client.model.user.GetWeChatTokenResult;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.user.ThirdLoginEvent;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.model.util.SPUtil;
import com.bravelin.client.model.util.StringUtils;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.base.CommonWebViewActivity;
import com.bravelin.client.ui.environment.ChangeEnvironmentActivity;
import com.bravelin.client.ui.h5.util.CookieManagerUtil;
import com.bravelin.client.ui.main.NewMainActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.login.ui.RegisterMvpActivity;
import com.bravelin.client.ui.privacy.UserTipDialogFragment;
import com.bravelin.client.util.DensityUtil;
import com.bravelin.client.util.StringUtil;
import com.renmerix.im.ImSocketClientService;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginByPasswordActivity extends BaseNotLoginActivity {

    private final static String TEXT_PROJECT_GE_LINK = "商业物业";
    private final static String TEXT_PROJECT_ENJOY_LINK = "住宅物业";

    private int clickNumber = 0;//记录点击测试环境按钮的次数

    private EditText et_mobile;     //登录手机号
    private EditText et_passcode;   //登录密码
    private TextView tv_submit;     //登录按钮
    private TextView tv_test_for_debug;     //测试环境
    private Button bt_debug_button;
    private EditText et_url;
    private IWXAPI api;
    private CheckBox check_box;
    private LinearLayout ll_bottom;

    //以下是切换项目控制View
    private TextView tv_project_top;            //切换项目上半部文本
    private TextView tv_project_bottom;         //切换项目下半部文本
    private ImageView iv_project_logo;          //Logo图标
    private TextView tv_current_project;        //当前项目
    private LinearLayout ll_switch_project;     //切换项目控制父布局
    private AnimatorSet animSetOpen;            //控制打开切换项目背景动画
    private AnimatorSet animSetClose;           //控制关闭切换项目背景动画
    /**
     * Zero means not measured yet; it is read once on the first opening of the panel, and both
     * animations run between half of it and all of it.
     */
    private int switchProjectHeight = 0;        //记录下展开的高度
    /**
     * Only setProjectLogoView assigns this; onSelectProjectClick reads it to offer the other
     * project as the bottom option of the panel.
     */
    private boolean curIsGkeepBaseUrl = true;   //当前项目商业物业还是住宅物业--true代表:住宅物业,false代表:商业物业

    /**
     * Set by initGetWeChatTokenResult and read by loginByWeChat for the openid, so loginByWeChat
     * can only follow a successful token result.
     */
    private GetWeChatTokenResult.WeChatTokenModel weChatToken;

    @Override
    public void initView() {
        ImSocketClientService.setLister(null);
        setContentView(R.layout.activity_login);
        //以下是切换项目控制初始化
        tv_project_top = findViewById(R.id.tv_project_top);
        tv_project_bottom = findViewById(R.id.tv_project_bottom);
        ll_bottom = findViewById(R.id.ll_bottom);
        check_box = findViewById(R.id.check_box);
        iv_project_logo = findViewById(R.id.iv_project_logo);
        tv_current_project = findViewById(R.id.tv_current_project);
        ll_switch_project = findViewById(R.id.ll_switch_project);
        et_mobile = findViewById(R.id.et_mobile);
        et_passcode = findViewById(R.id.et_passcode);
        tv_submit = findViewById(R.id.tv_submit);
        //用户编辑输入框时候监听
        tv_submit.setEnabled(false);
        et_mobile.addTextChangedListener(myTextWatcher);
        et_passcode.addTextChangedListener(myTextWatcher);

        bt_debug_button = findViewById(R.id.bt_debug_button);
        et_url = findViewById(R.id.et_url);
        tv_test_for_debug = findViewById(R.id.tv_test_for_debug);
        tv_test_for_debug.setOnClickListener(v -> clickNumber++);
        // The button only acts while et_url is visible, which only debugURL brings about. Empty
        // text gives a prompt; otherwise the text is stored under "serviceUrl" and the user is
        // told to restart the app.
        bt_debug_button.setOnClickListener(v -> {
            if (et_url.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(et_url.getText())) {
                    showToast("输入替换地址");
                } else {
                    showToast("替换成功请杀死APP重进");
                    SPUtil.putString(this, "serviceUrl", et_url.getText().toString());
                }
            }
        });
        // Tapping anywhere on the bottom row toggles the agreement checkbox, not just tapping the
        // box itself.
        ll_bottom.setOnClickListener(view -> {
            check_box.setChecked(!check_box.isChecked());
        });
        // The starting project comes from BraveLinApplication.isBraveLin(); true shows the enjoy
        // logo and the residential label.
        setProjectLogoView(BraveLinApplication.isBraveLin());
        //环境切换初始化
        ChangeEnvironmentActivity.Companion.initEnvironmentChangeView(this,
                (TextView) findViewById(R.id.tv_environment_change));
    }

    /**
     * 设置当前应该项目的一些view,比如Logo以及项目当前名称
     *
     * @param isGkeepBaseUrl 当前项目商业物业还是住宅物业 - true代表:住宅物业,false代表:商业物业
     */
    private void setProjectLogoView(boolean isGkeepBaseUrl) {
        // The method also unchecks the agreement box at its end, so every project switch requires
        // the agreement to be accepted again.
        curIsGkeepBaseUrl = isGkeepBaseUrl;
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) iv_project_logo.getLayoutParams();
        if (isGkeepBaseUrl) {
            iv_project_logo.setImageResource(R.mipmap.logo_enjoy);
            layoutParam.topMargin = 0;
            tv_current_project.setText(TEXT_PROJECT_ENJOY_LINK);
        } else {
            iv_project_logo.setImageResource(R.mipmap.logo_ge);
            // The commercial logo is pushed down 15dp and the enjoy logo gets no top margin; both
            // edit the logo's existing LayoutParams object.
            layoutParam.topMargin = DensityUtil.dip2px(this, 15);
            tv_current_project.setText(TEXT_PROJECT_GE_LINK);
        }
        check_box.setChecked(false);
    }

    @Override
    public void initData() {
        // This subscription lets onEventThirdLoginEvent receive WeChat events; onDestroy removes
        // it.
        EventBus.getDefault().register(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //带入传入的手机号
        String mobile = getIntent().getStringExtra("mobile");
        // A mobile number passed by the caller fills the field with the cursor at its end; setText
        // fires myTextWatcher, so the submit state is refreshed at once.
        if (!TextUtils.isEmpty(mobile)) {
            et_mobile.setText(mobile);
            et_mobile.requestFocus();
            et_mobile.setSelection(mobile.length());
        }
    }

    /**
     * 处理隐私政策
     */
    private void controlFirstPolicy() {
        // The dialog appears only when the "isAgreeAgreement" flag is false or absent.
        boolean isAgree = SPUtil.getBoolean(this, "isAgreeAgreement", false);
        if (!isAgree) {
            UserTipDialogFragment fragment = UserTipDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), "PhoneLinkDialogFragment");
        }
    }

    public void onSubmitClick(View view) {
        hideSoftKeyboard();
        // The agreement check runs before the field checks; if it fails, the bottom row shakes and
        // nothing is sent.
        if (!check_box.isChecked()) {
            showToast("请阅读并同意相关协议后登录");
            ll_bottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        //手机号
        String mobile_phone = et_mobile.getText().toString();
        String passcode = et_passcode.getText().toString();
        // The phone is checked first, so when both fields are empty only the phone prompt is
        // shown.
        if (TextUtils.isEmpty(mobile_phone)) {
            showToast("请输入手机号码");
            return;
        } else if (TextUtils.isEmpty(passcode)) {
            showToast("请输入密码");
            return;
        }
        // initLoginResult closes this dialog when the case 3 reply arrives, on success and on
        // failure alike.
        loadingDialog.showDialog();

        // Indices map as 0 for app version, 1 for channel and 2 for OS version. The password
        // travels as the MD5 hash of the typed text, with login type "01", while WeChat login uses
        // "03".
        String[] deviceInfo = initDeviceInfo();
        LoginParamter paramter = new LoginParamter();
        paramter.setMobile(mobile_phone);
        paramter.setAppVersion(deviceInfo[0]);
        paramter.setChannel(deviceInfo[1]);
        paramter.setMobileOs("01");
        paramter.setMobileVersion(deviceInfo[2]);
        paramter.setType("01");
        paramter.setPassword(MD5Util.getMD5Str(passcode));
        // Request number 3 matches case 3 of myHandler, which hands the LoginResult to
        // initLoginResult.
        BraveLinApplication.Instance().dispatch(new LoginSource(3, myHandler, paramter));
    }

    //输入监听
    private TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkInput();
        }
    };

    /**
     * 检查输入
     */
    private void checkInput() {
        //手机号
        String strPhone = et_mobile.getText().toString();
        String strPasscod = et_passcode.getText().toString();
        // For example, a valid phone number with the password "12345" (5 characters) keeps submit
        // disabled, and "123456" enables it. A phone number that StringUtil.checkIsPhoneNum
        // rejects always disables it.
        if (!StringUtil.checkIsPhoneNum(strPhone) || TextUtils.isEmpty(strPasscod) || strPasscod.length() < 6) {
            tv_submit.setEnabled(false);
        } else {
            tv_submit.setEnabled(true);
        }
    }

    /**
     * The handler is built during field initialization with no Looper argument, so it uses the
     * looper of the thread creating the activity. Each case casts msg.obj, so every what value
     * must carry the matching result type.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    //密码登录结果
                    initLoginResult((LoginResult) msg.obj);
                    break;

                case 1:
                    //微信授权获取Token
                    initGetWeChatTokenResult((GetWeChatTokenResult) msg.obj);
                    break;

                // WeChat login (2) and password login (3) share the same post-login handling.
                case 2:
                    initLoginResult((LoginResult) msg.obj);
                    break;
                case 4:
                    initDesKey((DesKeyResult) msg.obj);
                    break;
            }
        }
    };


    /**
     * 登陆处理返回数据
     *
     * @param result
     */
    private void initLoginResult(LoginResult result) {
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            // These values are stored before the status is examined, so every successful code
            // writes them, whatever the status is.
            UserInstance.getInstance().setUserInfo(result.getResult(), true);
            HttpUtil.USER_ID = result.getResult().getUserId() + "";
            HttpUtil.SESSION_ID = result.getResult().getSessionId();
            SharedPreferences sp = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            sp.edit().putString("SessionID", HttpUtil.SESSION_ID) // 保存sessionID
                    .putString("UserID", result.getResult().getUserId() + "") // 保存userID
                    .putString("Mobile", result.getResult().getMobile())
                    .commit();

            //已注销
            if (result.getResult().getStatus().equals("00")) {
                showToast("当前账户已经删除，请联系管理员");
            }
            //已登录且信息完整
            else if (result.getResult().getStatus().equals("03") || result.getResult().getStatus().equals("02") || (!StringUtil.isEmpty(result.getResult().getName()) && !result.getResult().getStatus().equals("-10000"))) {
                saveOffLineLogin(result);
                // This passes the plain text of the password field; for a WeChat login through
                // case 2, it is whatever the field holds.
                BraveLinApplication.Instance().onLoginSuccess(result.getResult().getMobile(), et_passcode.getText().toString());
                Intent intent = new Intent(LoginByPasswordActivity.this, NewMainActivity.class);
                startActivity(intent);
                Map<String, String> paramter = new HashMap<>();
                paramter.put("dlfs", "密码登录");
                MobclickAgent.onEvent(LoginByPasswordActivity.this, "log_in", paramter);
                finish();
            }
            //密码已被修改
            else if (result.getResult().getStatus().equals("-10000")) {
                showUpdatePsd();
            }
            //未补充信息 跳转编辑个人信息界面
            else {
                Intent intent = new Intent(LoginByPasswordActivity.this, InputPersionInfoMvpActivity.class);
                startActivity(intent);
                Map<String, String> paramter = new HashMap<>();
                paramter.put("dlfs", "密码登录");
                MobclickAgent.onEvent(LoginByPasswordActivity.this, "log_in", paramter);
                finish();
            }

        } else {
            showToast(result.getDesc(), result.getCode());
        }

    }

    /**
     * 保存离线登陆信息
     *
     * @param result
     */
    private void saveOffLineLogin(LoginResult result) {
        SharedPreferences preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // The whole LoginResult is stored as JSON under "OfflineUserData"; only the main-screen
        // branch calls this.
        preferences.edit().putString("OfflineUserData", GsonUtil.objToString(result)).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        // WebView cookies are cleared every time the screen resumes, not only on the first show.
        CookieManagerUtil.newInstance().clearCookie();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

    /**
     * 跳转适用项目模块
     *
     * @param view
     */
    public void onSelectProjectClick(View view) {
        // Taps are ignored while either animation runs, so two height animations never overlap on
        // the same LayoutParams.
        if ((animSetClose != null && animSetClose.isRunning()) || (animSetOpen != null && animSetOpen.isRunning())) {
            return;
        }
        ll_switch_project.setVisibility(View.VISIBLE);
        // The height is measured on the first opening, just after the panel is made visible; if it
        // reads 0 then, it is read again on the next opening.
        if (switchProjectHeight == 0) {
            switchProjectHeight = ll_switch_project.getMeasuredHeight();
        }
        tv_project_top.setText(tv_current_project.getText());
        tv_project_bottom.setText(curIsGkeepBaseUrl ? TEXT_PROJECT_GE_LINK : TEXT_PROJECT_ENJOY_LINK);
        // For a measured height of 200 px, the panel grows from 100 to 200 over 250 ms. Since 100
        // already exceeds 200/4 = 50, the current-project label is hidden on the first frame.
        ValueAnimator anim_Params = ValueAnimator.ofInt(switchProjectHeight / 2, switchProjectHeight);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_switch_project.getLayoutParams();
        anim_Params.addUpdateListener(animation -> {
            layoutParams.height = (Integer) animation.getAnimatedValue();
            if (layoutParams.height > switchProjectHeight / 4) {
                tv_current_project.setVisibility(View.INVISIBLE);
            }
            ll_switch_project.setLayoutParams(layoutParams);
        });
        animSetOpen = new AnimatorSet();
        animSetOpen.play(anim_Params);
        animSetOpen.setDuration(250);
        animSetOpen.start();
    }

    /**
     * 选择项目模块
     *
     * @param view
     */
    public void onProjectClick(View view) {
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        // This passes true only when the tapped text equals the commercial label.
        switchBaseUrl(text.equals(TEXT_PROJECT_GE_LINK));
    }

    /**
     * 动画背景区域正常时,点击收起切换项目框
     *
     * @param view
     */
    public void onBackgroundClick(View view) {
        if ((animSetOpen != null && animSetOpen.isRunning()) || (animSetClose != null && animSetClose.isRunning())) {
            return;
        }
        // The collapse runs from full height to half; the panel turns invisible once the height
        // reaches half, which happens on the last frame.
        ValueAnimator anim_Params = ValueAnimator.ofInt(switchProjectHeight, switchProjectHeight / 2);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_switch_project.getLayoutParams();
        anim_Params.addUpdateListener(animation -> {
            layoutParams.height = (Integer) animation.getAnimatedValue();
            if (layoutParams.height <= switchProjectHeight / 2) {
                ll_switch_project.setVisibility(View.INVISIBLE);
            }
            ll_switch_project.setLayoutParams(layoutParams);
        });
        animSetClose = new AnimatorSet();
        animSetClose.play(anim_Params);
        animSetClose.setDuration(250);
        animSetClose.start();
    }

    /**
     * 切换项目,重新初始化HttpClient并获取DesKey
     *
     * @param isGkeepBaseUrl true为商业物业,false为住宅物业
     */
    private void switchBaseUrl(boolean isGkeepBaseUrl) {
        // The panel is collapsed first; the view argument is not used. If an animation is still
        // running, onBackgroundClick returns and the panel stays open.
        onBackgroundClick(null);
        boolean isCurIsBraveLin = BraveLinApplication.isBraveLin();
        // For example, when isBraveLin() is true (residential shown), tapping the commercial label
        // passes true and the switch goes ahead, while tapping the residential label passes false
        // and returns here. So tapping the project already shown does nothing.
        if (isCurIsBraveLin != isGkeepBaseUrl) {
            return;
        }
        HttpClient.init(BraveLinApplication.Instance());
        // isCurIsBraveLin was read before HttpClient.init, so the views flip to the other project;
        // request 4 then routes to initDesKey.
        setProjectLogoView(!isCurIsBraveLin);
        BraveLinApplication.Instance().dispatch(new DesKeySource(4, myHandler));
    }


    /**
     * Only events with code 1 are handled: their value is exchanged for a WeChat token, and any
     * other code is ignored.
     */
    @Subscribe
    public void onEventThirdLoginEvent(ThirdLoginEvent event) {
        if (event != null) {
            if (event.getCode() == 1) {
                //微信授权获取用户信息
                getWeChatAuthToken(event.getValue());
            }
        }
    }

    /**
     * 获取微信登录token
     *
     * @param code
     */
    private void getWeChatAuthToken(String code) {
        // Every branch of initGetWeChatTokenResult closes this dialog except isBind "01"; in that
        // case it stays open until initLoginResult closes it.
        loadingDialog.showDialog();
        GetWeChatTokenParamter paramter = new GetWeChatTokenParamter();
        paramter.setCode(code);
        BraveLinApplication.Instance().dispatch(new GetWeChatTokenSource(1, myHandler, paramter));
    }

    /**
     * 初始化微信登录错误码
     *
     * @param result
     */
    private void initGetWeChatTokenResult(GetWeChatTokenResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            weChatToken = result.getResult();
            //检测微信授权是否有效
            if (weChatToken == null || StringUtils.isEmpty(weChatToken.getIsBind())) {
                loadingDialog.closeDialog();
                showToast("微信token为空");
                return;
            }

            // isBind "00" opens the phone binding screen with the token as an extra, "01" logs in
            // directly, and any other value shows an unknown-status toast. A failed code closes
            // the dialog without a message.
            if ("00".equals(weChatToken.getIsBind())) {
                //跳转绑定手机界面
                loadingDialog.closeDialog();
                Intent intent = new Intent(LoginByPasswordActivity.this, WechatBindMobileActivity.class);
                intent.putExtra("WeChatToken", weChatToken);
                startActivity(intent);
            } else if ("01".equals(weChatToken.getIsBind())) {
                //微信登录
                loginByWeChat();
            } else {
                loadingDialog.closeDialog();
                showToast("未知绑定状态");
            }
        } else {
            loadingDialog.closeDialog();
        }
    }

    /**
     * 处理微信直接登录
     */
    private void loginByWeChat() {
        LoginParamter loginParamter = new LoginParamter();
        String[] deviceInfo = initDeviceInfo();
        // WeChat login sends type "03" and the openid instead of a password; request number 2
        // routes to case 2 of myHandler.
        loginParamter.setType("03");
        loginParamter.setWxOpenid(weChatToken.getOpenid());
        loginParamter.setAppVersion(deviceInfo[0]);
        loginParamter.setChannel(deviceInfo[1]);
        loginParamter.setMobileOs("01");
        loginParamter.setMobileVersion(deviceInfo[2]);
        BraveLinApplication.Instance().dispatch(new LoginSource(2, myHandler, loginParamter));
    }

    /**
     * 微信登录
     *
     * @param view
     */
    public void onWeixinLoginClick(View view) {
        hideSoftKeyboard();
        // WeChat login requires the same agreement checkbox as password login, with the same shake
        // on failure.
        if (!check_box.isChecked()) {
            showToast("请阅读并同意相关协议后登录");
            ll_bottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            return;
        }
        //显示弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginByPasswordActivity.this);
        builder.setMessage("\"当家\"想要打开\"WeChat\"");
        builder.setPositiveButton("打开", (dialog, which) -> {
            SendAuth.Req req = new SendAuth.Req();
            // The request asks for the "snsapi_userinfo" scope and sends a fixed state string
            // along with it.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_fth";
            api.sendReq(req);
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
        });
        builder.show();

    }

    /**
     * 调到注册界面处理
     *
     * @param view
     */
    public void onRegisteredClick(View view) {
        Intent intent = new Intent(LoginByPasswordActivity.this, RegisterMvpActivity.class);
        // The typed number goes along only when it is not empty, so the register screen can
        // prefill it.
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            intent.putExtra("mobile", et_mobile.getText().toString());
        }
        startActivity(intent);
    }

    /**
     * 忘记密码
     *
     * @param view
     */
    public void onForgetPasscodeClick(View view) {
        Intent intent = new Intent(LoginByPasswordActivity.this, ForGetPassWordActivity.class);
        //增加标示
        intent.putExtra("isLogin", true);
        //传手机号
        if (!TextUtils.isEmpty(et_mobile.getText().toString())) {
            intent.putExtra("mobile", et_mobile.getText().toString());
        }
        startActivity(intent);
    }

    private void debugURL() {
        et_url.setVisibility(View.VISIBLE);
        bt_debug_button.setVisibility(View.VISIBLE);
    }

    private void initDesKey(DesKeyResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            SharedPreferences preferences = getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            // Only a successful result is cached, as JSON under the key from
            // DesKeySource.getKeyOfDesKeyCache(true); apply writes it asynchronously, unlike the
            // commit calls used elsewhere.
            preferences.edit().putString(DesKeySource.getKeyOfDesKeyCache(true), GsonUtil.objToString(result)).apply();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData; without it the bus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onProtocolClick(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", getString(R.string.service_agreement));
        // Both agreement pages are local HTML files from the app's assets, shown in
        // CommonWebViewActivity.
        intent.putExtra("url", "file:///android_asset/bravelinAgreement.html");
        startActivity(intent);
    }

    public void onPolicyClick(View view) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", getString(R.string.policy));
        intent.putExtra("url", "file:///android_asset/bravelinSecret.html");
        startActivity(intent);
    }
}
