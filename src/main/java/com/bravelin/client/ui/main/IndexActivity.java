/*
 * Launch screen that drives startup. The privacy dialog is shown until the user accepts, then
 * storage permission is requested, then the app goes either to the guide or to an automatic login.
 * Whether the permission is granted or denied, afterGetPermission sets up image loading and checks
 * the guide flag. Once the guide has been seen, the cached des key and cached user data are tried
 * before the server is asked, in the same order BravelinGuidePageActivity uses after its guide.
 * Server replies come back on myHandler as what 1 for the des key and what 2 for login. Each path
 * ends by starting the next screen and finishing, or with an error dialog.
 */
package com.bravelin.client.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selletor.view.lib.util.PermissionUtils;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.common.DesKeyResult;
import com.bravelin.client.model.source.DesKeySource;
import com.bravelin.client.model.source.LoginSource;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.base.BaseNotLoginActivity;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.privacy.UserTipDialogFragment;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.UserPrivateAcceptedInitUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class IndexActivity extends BaseNotLoginActivity implements PermissionUtils.PermissionCallback, UserTipDialogFragment.OnAcceptListener {
    /**
     * Matches the suffix of the ISGKEEPERGUIDE_2 flag read in checkIsGuide. That flag name is
     * written as a literal, so changing this value by itself does not bring the guide back.
     */
    public final static String GUIDE_VERSION = "2";

    @Override
    protected boolean setStatusBarColorViaTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on each creation of the activity, starting either the privacy
        // dialog or the permission request.
        controlFirstPolicy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // When the main screen is already running, the launch goes straight to it and this
        // activity finishes.
        if (BraveLinApplication.Instance().checkMainActivityIsRun()) {
            LogUtil.d("主页已经运行，直接跳过");
            Intent intent = new Intent(IndexActivity.this, NewMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void controlFirstPolicy() {
        // Until the privacy terms are accepted, only the dialog is shown and the method returns.
        // The dialog's accept callback, onAccept, then calls requestPermission, so permission is
        // asked for only after acceptance.
        if (!UserPrivateAcceptedInitUtil.INSTANCE.userAcceptPrivate()) {
            UserTipDialogFragment dialogFragment = UserTipDialogFragment.newInstance();
            dialogFragment.show(getSupportFragmentManager(), "PhoneLinkDialogFragment");
            dialogFragment.setOnAcceptListener(this);
            return;
        }
        requestPermission();
    }

    private void requestPermission() {
        // Request code 10001 marks this request. PermissionUtils reports the outcome to
        // onPermissionGranted or onPermissionDenied, and both continue startup.
        PermissionUtils.with(this).addRequestCode(10001).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale("开启存储权限可以为您提供更好的使用体验").request();
        // Called right after the request is made, without waiting for the user's answer.
        initDeviceInfo();
    }

    private void afterGetPermission() {
        // Runs once the permission answer is known, so image loading is configured before the
        // guide or any later screen starts.
        BraveLinApplication.Instance().initImgLoaderConfig();
        checkIsGuide();
    }

    private void checkIsGuide() {
        SharedPreferences sps = getSharedPreferences("APP_INFO", MODE_PRIVATE);
        // Defaults to false, so a fresh install with no APP_INFO entry always sees the guide.
        // BravelinGuidePageActivity writes true when its start button is tapped.
        boolean isGuide = sps.getBoolean("ISGKEEPERGUIDE_2", false);
        if (!isGuide) {
            Intent intent = new Intent(IndexActivity.this, BravelinGuidePageActivity.class);
            startActivity(intent);
            finish();
        } else {
            // 获取本地缓存的deskey
            String jsonStr = DesKeySource.getCacheDesKeyJsonString(IndexActivity.this, true);
            DesKeySource desKeySource = new DesKeySource();
            // On false the key is fetched from the server and the chain resumes in initNext
            // through myHandler.
            if (desKeySource.initOffLineData(jsonStr)) {
                LogUtil.i("deskey加载成功...");
                // 获取本地缓存用户数据
                String userInfo = DesKeySource.getCacheUserInfoJsonString(IndexActivity.this);
                // When no LoginResult comes back from the cached user JSON, the stored session is
                // tried through checkLogin.
                LoginResult loginResult = GsonUtil.jsonToObj(userInfo, LoginResult.class);
                if (loginResult != null) {
                    initLoginResult(loginResult);
                } else {
                    checkLogin();
                }
            } else {
                // 读秘钥
                BraveLinApplication.Instance().dispatch(new DesKeySource(1, myHandler));
            }
        }
    }

    /**
     * Created with the no-argument constructor, so replies are handled on the looper of the thread
     * that builds the activity; other what values are ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DesKeyResult deskeyResult = (DesKeyResult) msg.obj;
                    initNext(deskeyResult);
                    break;
                case 2:
                    LoginResult result = (LoginResult) msg.obj;
                    initLoginResult(result);
                    break;
            }
        }
    };

    private void initNext(DesKeyResult result) {
        // A successful key is cached under the key checkIsGuide reads, so a later launch can skip
        // this request. A failure shows its code, for example "[500]", in the dialog.
        if (result.getCode() == HttpCodes.SUCCESS) {
            getSharedPreferences("USER_INFO", MODE_PRIVATE).edit().putString(DesKeySource.getKeyOfDesKeyCache(true), GsonUtil.objToString(result)).apply();
            checkLogin();
        } else {
            showNoNetDialog(result.getCode());
        }
    }

    private void showNoNetDialog(int httpCode) {
        // Returns before building the dialog if the activity is already closing. Otherwise,
        // confirming the dialog dismisses it and finishes the activity.
        if(isFinishing()){
            return;
        }
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(IndexActivity.this);
        sweetAlertDialog.setContentText("网络不给力哦，请稍后再试哟！[" + httpCode + "]");
        sweetAlertDialog.setConfirmText("我知道了");
        sweetAlertDialog.setBlueTheme(true);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Auto-login needs both SessionID and UserID from USER_INFO. If either is missing, the user
     * goes to password login.
     */
    private void checkLogin() {
        SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String sessionId = sp.getString("SessionID", null);
        String userId = sp.getString("UserID", null);
        String mobile = sp.getString("Mobile", null);
        // Entries 0 to 2 of the base class's device info are used as app version, channel and OS
        // version, so at least three are required.
        String[] stringArray = initDeviceInfo();
        if (sessionId != null && userId != null) {
            LoginParamter logininfo = new LoginParamter(userId, sessionId);
            logininfo.setSessionId(sessionId);
            logininfo.setMobile(mobile);
            logininfo.setAppVersion(stringArray[0]);
            logininfo.setChannel(stringArray[1]);
            logininfo.setMobileOs("01");
            logininfo.setMobileVersion(stringArray[2]);
            // The reply is handled as what 2 by initLoginResult.
            BraveLinApplication.Instance().dispatch(new LoginSource(2, myHandler, logininfo));
        } else {
            Intent intent = new Intent(IndexActivity.this, LoginByPasswordActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A null result is ignored: the loading dialog closes but the activity stays open without
     * navigating. Status routing matches BravelinGuidePageActivity, and every non-null result
     * finishes the activity.
     */
    private void initLoginResult(LoginResult result) {
        loadingDialog.closeDialog();
        if (result != null) {
            if (result.getCode() == HttpCodes.SUCCESS) {
                // Saves the session under SessionID with commit, so the next checkLogin can send
                // it, and copies the id and session into HttpUtil's static fields.
                UserInstance.getInstance().setUserInfo(result.getResult(), true);
                HttpUtil.USER_ID = "" + result.getResult().getUserId();
                HttpUtil.SESSION_ID = result.getResult().getSessionId();
                SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
                sp.edit().putString("SessionID", HttpUtil.SESSION_ID).commit();
                if (result.getResult().getStatus().equals("00")) {
                    showToast("当前账户已经删除，请联系管理员");
                } else {
                    LogUtil.i("离线登录成功...");
                    // Example: status "02" with an empty name still opens the main screen, while
                    // status "03" with an empty name opens the personal info form. Before the main
                    // screen opens, the full result is stored under OfflineUserData.
                    if (result.getResult().getStatus().equals("02") || (!StringUtil.isEmpty(result.getResult().getName()) && !result.getResult().getStatus().equals("-10000"))) {
                        sp.edit().putString("OfflineUserData", GsonUtil.objToString(result)).commit();
                        BraveLinApplication.Instance().exitMainActivity();
                        Intent intent = new Intent(IndexActivity.this, NewMainActivity.class);
                        startActivity(intent);
                    } else {
                        if (result.getResult().getStatus().equals("-10000")) {
                            Intent intent = new Intent(IndexActivity.this, LoginByPasswordActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(IndexActivity.this, InputPersionInfoMvpActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            } else {
                // On a failed code the server's description is shown and the user is sent to
                // password login.
                showToast(result.getDesc());
                Intent intent = new Intent(IndexActivity.this, LoginByPasswordActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Returns false for a null context or when no network is active; otherwise it returns the
     * active network's availability.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing is keyed by the class name and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> grantedPermission) {
        afterGetPermission();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> deniedPermission) {
        // A denial also continues startup, so the app proceeds without storage permission.
        afterGetPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result on to PermissionUtils, which reports back through the granted
        // and denied callbacks.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Startup continues here only for request code 10000, and only if storage permission is
        // held by the time this result arrives.
        if (requestCode == 10000 && PermissionUtils.hasPermissions(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            afterGetPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PermissionUtils.removeOnCancelClickListener();
    }

    @Override
    public void onAccept() {
        requestPermission();
    }
}
