/*
 * Base AppCompat activity for screens reached without a login check. It locks portrait, builds a
 * loading dialog, registers with the application, then calls initView, status bar setup and
 * initData. It implements LoadingView, so presenters can start and stop loading and show toasts
 * through it. It also collects device and channel details, marks five per-user list refresh flags,
 * and can show a blocking prompt that leads to the password change screen.
 */
package com.bravelin.client.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.mvp.base.LoadingView;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.ui.user.SetPassWordActivity;
import com.bravelin.client.util.act.ActRootViewUtil;
import com.bravelin.client.view.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseNotLoginActivity extends AppCompatActivity implements LoadingView {
    public LoadingDialog loadingDialog;
    protected ImmersionBar mImmersionBar;
    public  static final int PAGE_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no UserInstance check here, so loadingDialog always exists once onCreate has
        // run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingDialog = new LoadingDialog(this, 2131886850);
        loadingDialog.setCancelable(false);

        // 将新建的Activity加入到活动管理类中
        BraveLinApplication.Instance().addActivity(this);
        initView();
        initImmersionBar();
        initData();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActRootViewUtil.processRootViewBg(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mImmersionBar != null)
            mImmersionBar.init();
    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // 根据上面设置是否对状态栏单独设置颜色
        if(setStatusBarColorViaTitleBar()){
            mImmersionBar.statusBarColor(2131099687).fitsSystemWindows(true).init();
        } else {
            mImmersionBar.statusBarColor(2131100076).fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.3f).init();
        }
    }

    public abstract void initView();
    public abstract void initData();

    public void showToast(String text) {
        // Uses the activity as context, while showToasts below uses the application context.
        ShadowToast.show(Toast.makeText(this, text, Toast.LENGTH_SHORT));
    }

    public void showToast(String text, int errorCode) {
        if(errorCode == HttpCodes.LOGIN_EXPIRED){
            showToast(text);
            //token已失效，操作作废，需要重新登录
            Intent intent = new Intent(this, LoginByPasswordActivity.class);
            startActivity(intent);
            finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if(errorCode == -10086) {
            //退出操作
            showToast(text);
            //需退出app
            Intent intent = new Intent(this, LoginByPasswordActivity.class);
            startActivity(intent);
            finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if(errorCode == HttpCodes.KEY_EXPIRED || errorCode == -66663) {
            //重启应用
            BraveLinApplication.Instance().restart();
            return;
        }else {
            ShadowToast.show(Toast.makeText(this, text, Toast.LENGTH_SHORT));
        }
    }

    protected void setTitle(String title) {
        setTitle(title, -1);
    }

    protected void setTitle(String title, int colorID) {
        TextView text = (TextView) findViewById(R.id.tv_title);
        text.setText("" + title);
        if (colorID != -1) {
            text.setTextColor(colorID);
        }
    }

    protected void setRightButtonGone(){
        ImageView img = (ImageView) findViewById(R.id.imgView_rigth);
        img.setVisibility(View.GONE);
    }

    public void onBackClick(View v) {
        finish();
        hideSoftKeyboard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        // The canShow flag is set before calling super, unlike BaseFragmentActivity; either way it
        // is true only while resumed.
        setLoadingDialogState(true);
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        setLoadingDialogState(false);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        setLoadingDialogState(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (mImmersionBar != null)
            mImmersionBar.destroy();

        // Removes this activity from AppManager's list after the framework teardown.
        AppManager.getAppManager().finishActivity(this);
    }

    private void setLoadingDialogState(boolean isShow){
        if(loadingDialog != null){
            loadingDialog.setCanShow(isShow);
        }
    }

    // 子类重写以切换状态栏配色
    protected boolean setStatusBarColorViaTitleBar(){
        return false;
    }

    /**
     * 初始化设备信息
     * @return data[0] : 版本信息 data[1] : 渠道信息 data[2] : 机型与系统版本
     */
    protected String[] initDeviceInfo() {
        // Slots left unset stay null. If a NameNotFoundException occurs at data[0], all three stay
        // null and HttpUtil.DEVICE_INFO is not changed.
        String[] data = new String[3];
        PackageManager packageManager = getPackageManager();
        try {
            data[0] = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            // Only NameNotFoundException is caught. The application must have manifest meta-data,
            // and a missing UMENG_CHANNEL key leaves data[1] null.
            data[1] = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            data[2] = Build.MODEL + "|" + Build.VERSION.RELEASE;
            // Example: model M, release R and version V give data[2] "M|R" and DEVICE_INFO
            // "M|R[V]".
            HttpUtil.DEVICE_INFO = data[2] + "[" + data[0] + "]";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    protected void setFreshInfo() {
        // The preference file name includes the user id, so each user keeps separate flags.
        // getUserInfo must be non-null here.
        SharedPreferences shared_key = getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), MODE_PRIVATE);
        SharedPreferences.Editor refresh_key = shared_key.edit();
        refresh_key.putBoolean("MainTypeDISPATCHING", true);
        refresh_key.putBoolean("MainTypePENDING", true);
        refresh_key.putBoolean("MainTypeDEALING", true);
        refresh_key.putBoolean("MainTypeCLOSING", true);
        refresh_key.putBoolean("MainTypeFINISH", true);
        // commit writes synchronously and returns only after the flags are stored.
        refresh_key.commit();

    }

    /**
     * 显示修改密码的提示
     */
    public void showUpdatePsd() {
        // Skips the dialog when the activity is already finishing, so it is not attached to a
        // closing window.
        if(isFinishing()){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("为了你的数据安全,请按照系统要求修改密码后再登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BaseNotLoginActivity.this, SetPassWordActivity.class);
                intent.putExtra("fromSetting", true);
                intent.putExtra("update", true);
                // Both extras are set to true for the password screen.
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Not cancelable, so back and outside touches cannot dismiss it; only the button leaves
        // it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void startLoading() {
        // Builds a dialog like the one from onCreate, with canShow set to true, if none exists
        // yet.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this, 2131886850);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanShow(true);
        }
        // Does not show a dialog that is already showing or one on a finishing activity.
        if(!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void stopLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToasts(String text) {
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), text, Toast.LENGTH_SHORT));

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the LoadingView context.
        return this;
    }
}
