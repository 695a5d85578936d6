/*
 * Shows a three-page swipeable guide. When the start button on the last page is tapped, it marks
 * the guide as seen and runs the same startup login chain IndexActivity uses. goNext first tries
 * the cached des key. If that key loads, a cached LoginResult is routed directly, or else the
 * stored session is sent to the server. If it doesn't load, a DesKeySource request is dispatched.
 * Both network requests answer through myHandler: what 1 carries the des key result and what 2 the
 * login result. The flow ends by starting the next screen and finishing, or with an error dialog
 * whose button finishes the activity.
 */
package com.bravelin.client.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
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
import com.bravelin.client.ui.main.adapter.MyPageAdapter;
import com.bravelin.client.ui.main.view.DotsView;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;

/**
 * Registered as its own page change listener in initData, so the dots and the start button follow
 * the selected page.
 */
public class BravelinGuidePageActivity extends BaseNotLoginActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private DotsView dotsview_main;
    private TextView tv_start_login;

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_bravelin_guide_layout);

        viewPager = findViewById(R.id.viewPager);
        dotsview_main = findViewById(R.id.dotsview_main);
        tv_start_login = findViewById(R.id.tv_start_login);
        // This button is the only way forward from the guide, and onPageSelected makes it visible
        // only while page index 2 is selected.
        tv_start_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    private void goNext() {
        // The seen flag is written before any key or login work starts, so IndexActivity's
        // checkIsGuide skips the guide on the next launch even if the steps below fail; apply
        // saves it asynchronously.
        SharedPreferences sps = getSharedPreferences("APP_INFO", MODE_PRIVATE);
        SharedPreferences.Editor edit = sps.edit();
        edit.putBoolean("ISGKEEPERGUIDE_2", true);  //标记引导页已看过
        edit.apply();
        // The true argument is the same flag initNext passes to getKeyOfDesKeyCache when saving a
        // fetched key, so this read looks under the key that save uses.
        String jsonStr = DesKeySource.getCacheDesKeyJsonString(BravelinGuidePageActivity.this, true);
        DesKeySource desKeySource = new DesKeySource();
        // initOffLineData reports whether the cached JSON could be loaded; on false the key is
        // requested from the server and the chain continues in initNext.
        if (desKeySource.initOffLineData(jsonStr)) {
            LogUtil.i("deskey加载成功...");
            // 获取本地缓存用户数据
            String userInfo = DesKeySource.getCacheUserInfoJsonString(this);
            // When no LoginResult comes back from the cached user JSON, the stored session is
            // tried instead through checkLogin.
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

    @Override
    public void initData() {
        viewPager.setAdapter(new MyPageAdapter(this));
        viewPager.addOnPageChangeListener(this);
        // The page count of 3 must stay in step with the pages MyPageAdapter supplies and with
        // index 2, the last page, checked in onPageSelected.
        dotsview_main.setDotRessource(2131231631, 2131231629);
        dotsview_main.setNumberOfPage(3);
    }

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that builds the activity; the what values 1 and 2 match the ids passed to
     * DesKeySource and LoginSource.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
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
        // A successful key result is cached as JSON under the same key goNext reads, then the
        // stored session is checked. Any other code is shown in the error dialog instead.
        if (result.getCode() == HttpCodes.SUCCESS) {
            getSharedPreferences("USER_INFO", MODE_PRIVATE).edit().putString(DesKeySource.getKeyOfDesKeyCache(true), GsonUtil.objToString(result)).apply();
            checkLogin();
        } else {
            showNoNetDialog(result.getCode());
        }
    }

    /**
     * For code 500 the text ends in "[500]". Confirming dismisses the dialog and finishes the
     * activity. The dialog is shown only while the activity is not finishing.
     */
    private void showNoNetDialog(int httpCode) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(BravelinGuidePageActivity.this);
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
        if (!isFinishing()) {
            sweetAlertDialog.show();
        }
    }

    /**
     * Auto-login needs both SessionID and UserID in USER_INFO. Mobile may be null and is passed on
     * as it is. If either of the first two is missing, the user goes to password login.
     */
    private void checkLogin() {
        SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
        String sessionId = sp.getString("SessionID", null);
        String userId = sp.getString("UserID", null);
        String mobile = sp.getString("Mobile", null);
        // initDeviceInfo comes from the base class; entries 0, 1 and 2 are used as app version,
        // channel and OS version, so it must return at least three.
        String[] strings = initDeviceInfo();
        if (sessionId != null && userId != null) {
            LoginParamter logininfo = new LoginParamter(userId, sessionId);
            logininfo.setSessionId(sessionId);
            logininfo.setMobile(mobile);
            logininfo.setAppVersion(strings[0]);
            logininfo.setChannel(strings[1]);
            logininfo.setMobileOs("01");
            logininfo.setMobileVersion(strings[2]);
            // The answer arrives as what 2 on myHandler and is handled by initLoginResult.
            BraveLinApplication.Instance().dispatch(new LoginSource(2, myHandler, logininfo));
        } else {
            Intent intent = new Intent(BravelinGuidePageActivity.this, LoginByPasswordActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Routing: status "00" only shows a toast. "02", or a non-empty name with a status other than
     * "-10000", opens the main screen. "-10000" goes to password login, and any other status goes
     * to the personal info form. The activity finishes in every case.
     */
    private void initLoginResult(LoginResult result) {
        // Closed on every path, including the cached-result path from goNext where no request was
        // sent.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            UserInstance.getInstance().setUserInfo(result.getResult(), true);
            // The user id and session go into HttpUtil's static fields. The session is also saved
            // under SessionID, where checkLogin reads it on a later start. commit writes
            // synchronously before routing begins.
            HttpUtil.USER_ID = "" + result.getResult().getUserId();
            HttpUtil.SESSION_ID = result.getResult().getSessionId();
            SharedPreferences sp = getSharedPreferences("USER_INFO", MODE_PRIVATE);
            sp.edit().putString("SessionID", HttpUtil.SESSION_ID).commit();
            if (result.getResult().getStatus().equals("00")) {
                showToast("当前账户已经删除，请联系管理员");
            } else {
                LogUtil.i("离线登录成功...");
                // Worked cases: status "01" with name "Li" opens the main screen; status "01" with
                // an empty name opens the info form; status "-10000" with a name goes to password
                // login. On the main-screen branch the whole result is first stored under
                // OfflineUserData.
                if (result.getResult().getStatus().equals("02") || (!StringUtil.isEmpty(result.getResult().getName()) && !result.getResult().getStatus().equals("-10000"))) {
                    sp.edit().putString("OfflineUserData", GsonUtil.objToString(result)).commit();
                    BraveLinApplication.Instance().exitMainActivity();
                    Intent intent = new Intent(BravelinGuidePageActivity.this, NewMainActivity.class);
                    startActivity(intent);
                } else {
                    if (result.getResult().getStatus().equals("-10000")) {
                        Intent intent = new Intent(BravelinGuidePageActivity.this, LoginByPasswordActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BravelinGuidePageActivity.this, InputPersionInfoMvpActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } else {
            // A non-success code shows the server's description and falls back to password login.
            showToast(result.getDesc());
            Intent intent = new Intent(BravelinGuidePageActivity.this, LoginByPasswordActivity.class);
            startActivity(intent);
        }
        finish();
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // On the last page the dots give way to the start button; earlier pages restore the dots
        // and hide the button.
        if (position == 2) {
            dotsview_main.setVisibility(View.GONE);
            tv_start_login.setVisibility(View.VISIBLE);
        } else {
            tv_start_login.setVisibility(View.GONE);
            dotsview_main.setVisibility(View.VISIBLE);
        }
        // The selected dot is updated even while the dots are hidden.
        dotsview_main.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
