/*
 * Supplies the shared lifecycle and helper behaviour that the app's screens inherit. Subclasses
 * fill in initView and initData, which onCreate calls after locking portrait orientation, building
 * a non-cancelable loading dialog, registering with the application's activity list and setting up
 * the status bar through ImmersionBar. The loading dialog is shared by the lifecycle hooks, the
 * show and dismiss helpers and the LoadingView methods; its show flag is set in onResume and
 * cleared in onPause and onStop. Server results reach screens through the deprecated doPost, which
 * sends each response code to the caller's listener or to showToast(String, int). There,
 * login-expiry codes open the password login screen and key-expiry codes restart the application.
 */
package com.bravelin.client.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.http.RequestWrapper;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.ui.mvp.base.LoadingView;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.act.ActRootViewUtil;
import com.bravelin.client.view.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置竖屏
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Do not request orientation for translucent or floating windows on Oreo
        } else {
            // Reached on every release except API 26, and on API 26 for opaque, non-floating
            // windows. On that release the platform throws when a translucent or floating activity
            // requests a fixed orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // When checkInfo fails, onCreate stops here. loadingDialog stays null, the activity is not
        // registered, and initView, the status-bar setup and initData never run, which is why
        // later methods null-check loadingDialog and mImmersionBar.
        if (!UserInstance.getInstance().checkInfo()) {
            return;
        }
        //初始化加载窗口
        this.loadingDialog = new LoadingDialog(this, R.style.loadingDialogStyleNew);
        // The back key cannot dismiss the dialog, so it stays up until code in this class
        // dismisses or closes it.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setCanShow(true);
        //Activity 管理器
        BraveLinApplication.Instance().addActivity(this);
        //布局文件
        this.initView();
        //创建状态栏配置类
        initImmersionBar();
        //获取数据需要的方法
        this.initData();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onStart and state restore, by which time initView has already built the
        // layout if onCreate ran to the end.
        ActRootViewUtil.processRootViewBg(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the status-bar settings after rotation or another configuration change; the
        // field is null when onCreate returned early.
        if (this.mImmersionBar != null) {
            this.mImmersionBar.init();
        }
    }

    /**
     * 布局文件
     */
    public abstract void initView();

    /**
     * 获取数据
     */
    public abstract void initData();

    /**
     * 窗口是否为透明或浮动样式
     */
    private boolean isTranslucentOrFloating() {
        // Defaults to false, so any reflection failure makes onCreate request portrait.
        boolean isTranslucentOrFloating = false;
        try {
            // The platform's Window styleable array and
            // ActivityInfo.isTranslucentOrFloating(TypedArray) are not public API, so both are
            // reached by reflection; this runs only on API 26.
            Class styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(windowStyleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 显示吐司
     *
     * @param toast
     */
    public void showToast(String toast) {
        // The toast is built from the application context rather than this activity and shown
        // through ShadowToast.show instead of Toast.show.
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), toast, Toast.LENGTH_SHORT));
    }

    public void showToast(String content, int code) {
        // Codes are routed in order. HttpCodes.LOGIN_EXPIRED and -10086 both show the message,
        // open LoginByPasswordActivity, finish this screen and ask the application to close the
        // others. HttpCodes.KEY_EXPIRED and -66663 restart the application, and any other code
        // just shows content as a short toast.
        if (code == HttpCodes.LOGIN_EXPIRED) {
            showToast(content);
            //掉线 跳转到登录页面
            Intent intent = new Intent(this, LoginByPasswordActivity.class);
            this.startActivity(intent);
            this.finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (code == -10086) {
            showToast(content);
            //掉线 跳转到登录页面
            Intent intent = new Intent(this, LoginByPasswordActivity.class);
            this.startActivity(intent);
            this.finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (code == HttpCodes.KEY_EXPIRED || code == -66663) {
            // No toast is shown for these codes, so content is not displayed.
            BraveLinApplication.Instance().restart();
        } else {
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), content, Toast.LENGTH_SHORT));
        }
    }

    /**
     * 标题
     */
    protected TextView tv_title;

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        // -1 tells the two-argument overload to keep the TextView's current colour.
        setTitle(title, -1);
    }

    /**
     * 设置标题
     */
    protected void setTitle(String title, int color) {
        // Looks up R.id.tv_title in the current layout on each call, so the content view must
        // already be set; the tv_title field is not used here.
        TextView titleView = (TextView) this.findViewById(R.id.tv_title);
        // String concatenation turns a null title into the text "null".
        titleView.setText("" + title);
        // As an ARGB int, -1 is also opaque white, so white cannot be applied through this
        // parameter.
        if (color != -1) {
            titleView.setTextColor(color);
        }
    }

    /**
     * 返回标题
     *
     * @return
     */
    protected String getsTitle() {
        // Reads the title from the layout view, not from the tv_title field.
        TextView textView = (TextView) this.findViewById(R.id.tv_title);
        String string = textView.getText().toString();
        if (TextUtils.isEmpty(string)) {
            string = "";
        }
        return string;
    }

    /**
     * 没有右边按钮
     */
    protected void setRightButtonGone() {
        ((ImageView) findViewById(R.id.iv_rightbutton)).setVisibility(View.GONE);
    }

    /**
     * 返回按钮
     *
     * @param v
     */
    public void onBackClick(View v) {
        // The keyboard is hidden before finish so the focused view still has a window token to
        // hide it with.
        hideSoftKeyboard();
        this.finish();
    }

    /**
     * 右边按钮 (the title bar's right button; screens that have one override this)
     *
     * @param v
     */
    public void onRightClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, onBackClick(null) runs, which hides the keyboard and
        // calls finish; onBackClick never reads v, so null is accepted.
        super.onBackPressed();
        onBackClick(null);
    }

    /**
     * 加载
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onResume() {
        // The dialog is allowed to show before super.onResume, so show requests made during resume
        // are permitted.
        this.setLoadingDialogState(true);
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag tracks visibility: true from onResume, false from onPause and again from
        // onStop.
        this.setLoadingDialogState(false);
    }

    @Override
    protected void onStop() {
        this.setLoadingDialogState(false);
        super.onStop();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        // loadingDialog is null when onCreate returned early. The isShowing check stops repeated
        // calls from calling show on a visible dialog.
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * 取消loading框
     */
    public void dismissLoadingDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: dismiss the dialog so its window is not left on a destroyed activity,
        // release the ImmersionBar state, hide the keyboard, then remove this activity from
        // AppManager.
        super.onDestroy();
        //释放资源
        if (loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //在BaseActivity里销毁


        hideSoftKeyboard();

        //activity管理器
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 设置加载框是否允许显示，页面不可见时禁止显示
     */
    private void setLoadingDialogState(final boolean canShow) {
        if (this.loadingDialog != null) {
            this.loadingDialog.setCanShow(canShow);
        }
    }

    /**
     * 获取设备信息  app版本   渠道号   设备型号|系统版本
     */
    protected String[] initDeviceInfo() {
        // Slot 0 is versionName, slot 1 the UMENG_CHANNEL manifest meta-data value, and slot 2
        // Build.MODEL and Build.VERSION.RELEASE joined by "|". If a lookup throws
        // NameNotFoundException, the slots not yet filled stay null.
        String[] pxAndApp = new String[3];
        PackageManager manager = this.getPackageManager();
        PackageInfo packageInfo = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageInfo = manager.getPackageInfo(getPackageName(), 0);
            // 版本号
            String appVersion = packageInfo.versionName;
            pxAndApp[0] = appVersion;
            // 渠道号
            applicationInfo = manager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so slot 1 can be null even on
            // success.
            String channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            // 渠道号
            pxAndApp[1] = channel;
            pxAndApp[2] = android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pxAndApp;
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // Uses the focused view's window token. With no focused view, or one not attached to a
        // window, nothing happens.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) { // 关闭软键盘
            View currentFocusView = this.getCurrentFocus();
            if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window-token check skips views not yet attached to a window.
        if (imm != null && view.getWindowToken() != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 设置刷新信息
     */
    protected void setFreshInfo() {
        if (UserInstance.getInstance().getUserInfo() == null) {
            return;
        }
        // One preferences file per user, named REFRESH_INFO_ followed by the user id, so users do
        // not share flags; all five MainType flags are set to true.
        SharedPreferences sharedPreferences = this.getSharedPreferences("REFRESH_INFO_" + UserInstance.getInstance().getUserInfo().getUserId(), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("MainTypeDISPATCHING", true);
        editor.putBoolean("MainTypePENDING", true);
        editor.putBoolean("MainTypeDEALING", true);
        editor.putBoolean("MainTypeCLOSING", true);
        editor.putBoolean("MainTypeFINISH", true);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    /**
     * 添加沉浸式操作
     */
    protected ImmersionBar mImmersionBar;

    private void initImmersionBar() {
        // setStatusBarColorViaTitleBar picks one of two setups: true gives R.color.app_Color_33
        // with dark status-bar text, false a transparent bar with default text. Both pass
        // isFitsSystemWindows.
        this.mImmersionBar = ImmersionBar.with(this);
        if (this.setStatusBarColorViaTitleBar()) {
            this.mImmersionBar.statusBarColor(R.color.app_Color_33).fitsSystemWindows(this.isFitsSystemWindows()).statusBarDarkFont(true, 0.3f).init();
        } else {
            this.mImmersionBar.statusBarColor(R.color.transparencycolor).fitsSystemWindows(this.isFitsSystemWindows()).init();
        }
    }

    /**
     * 设置状态栏颜色（深色字体）
     */
    public void setImmersionBar(int colorId) {
        // Does nothing if initImmersionBar has not run, for example when onCreate returned early.
        // initImmersionBar(int, Boolean) instead creates the instance when it is missing.
        if (this.mImmersionBar != null) {
            this.mImmersionBar.statusBarColor(colorId).fitsSystemWindows(this.isFitsSystemWindows()).statusBarDarkFont(true, 0.3f).init();
        }
    }

    public void initImmersionBar(int colorId, Boolean isDarkFont) {
        if (this.mImmersionBar == null) {
            this.mImmersionBar = ImmersionBar.with(this);
        }
        // isDarkFont is a boxed Boolean, so passing null throws NullPointerException on unboxing.
        if (!isDarkFont) {
            this.mImmersionBar.statusBarColor(colorId).fitsSystemWindows(this.isFitsSystemWindows()).init();
        } else {
            this.mImmersionBar.statusBarColor(colorId).fitsSystemWindows(this.isFitsSystemWindows()).statusBarDarkFont(true, 0.3f).init();
        }
    }

    /**
     * 官网沉浸式 构建布局
     */
    //是否可以修改状态栏的背景颜色主要配置view用于改变状态栏颜色
    protected boolean setStatusBarColorViaTitleBar() {
        // The default false selects the transparent status bar in initImmersionBar; subclasses
        // return true for the coloured bar with dark text.
        return false;
    }

    protected boolean isFitsSystemWindows() {
        // Passed to every ImmersionBar setup in this class; subclasses return false to let content
        // extend under the status bar.
        return true;
    }

    protected void setStatusBarColorViaTitleBar(View view) {
        ImmersionBar.setTitleBar(this, view);
    }

    /**
     * 判断列表使用
     */
    public static final int PAGE_SIZE = 20;

    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel, boolean needAccessTokenH, Class<T> modeClass, NewHttpListener<T> handler) {
        // Defaults isShowDialog to true and isShowError to false, so this overload leaves the
        // activity's own loading dialog untouched.
        doPost(url, paramterModel, needAccessTokenH, true, false, modeClass, handler);
    }

    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel, boolean needAccessTokenH, boolean isShowDialog, boolean isShowError, Class<T> modeClass, NewHttpListener<T> handler) {
        // The activity's loading dialog follows isShowError: it opens here and closes in both
        // callbacks, while isShowDialog only goes to RequestWrapper. loadingDialog is not
        // null-checked, so onCreate must have run to the end.
        if (isShowError) {
            this.loadingDialog.showDialog();
        }
        SimpleHttpListener<T> simpleResponseListener = new SimpleHttpListener<T>() {
            @Override
            public void onSucceed(T bean) {
                if (isShowError) {
                    BaseActivity.this.loadingDialog.closeDialog();
                }
                // A null bean or a code of 0 becomes code -555 with the message 服务器异常 and goes
                // through doException.
                if (bean == null || bean.getCode() == 0) {
                    this.doException(-555, "服务器异常", handler);
                } else {
                    // Checked in order: login expiry goes to the login screen, then key expiry or
                    // -66663 restarts the app, then HttpCodes.SUCCESS reaches handler.onSucceed,
                    // and anything else goes to doException. The first two cases never call
                    // handler.
                    if (bean.getCode() == HttpCodes.LOGIN_EXPIRED) {
                        BaseActivity.this.showToast(BaseActivity.this.getString(R.string.is_logout_string));
                        Intent intent = new Intent(BaseActivity.this, LoginByPasswordActivity.class);
                        BaseActivity.this.startActivity(intent);
                        BaseActivity.this.finish();
                        BraveLinApplication.Instance().closeOtherExceptLogin();
                    } else if (bean.getCode() == HttpCodes.KEY_EXPIRED || bean.getCode() == -66663) {
                        BraveLinApplication.Instance().restart();
                    } else if (bean.getCode() == HttpCodes.SUCCESS) {
                        if (handler != null) {
                            handler.onSucceed(bean);
                        }
                    } else {
                        this.doException(bean.getCode(), bean.getDesc(), handler);
                    }
                }
            }

            @Override
            public void onFailed(T bean) {
                if (isShowError) {
                    BaseActivity.this.loadingDialog.closeDialog();
                }
                // Failures take the same doException path, so the caller's onFailed gets a freshly
                // parsed model rather than bean itself.
                this.doException(bean.getCode(), bean.getDesc(), handler);
            }

            private void doException(int code, String desc, NewHttpListener<T> handler) {
                // Builds a JSON object and parses it back into modeClass, so onFailed gets the
                // caller's result type with only code and desc set. Example: code 500 and desc
                // ab"c give {"code":500,"desc":"ab\"c"}; a null desc is appended as the text null
                // inside quotes, so desc becomes "null".
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("\"code\":").append(code);
                sb.append(",");
                // 转义描述中的反斜杠和引号，保证拼出的JSON合法
                sb.append("\"desc\":").append("\"").append(desc == null ? null : desc.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"");
                sb.append("}");
                BaseResultModel model = GsonUtil.jsonToObj(sb.toString(), modeClass);
                // 是否提示code错误
                BaseActivity.this.showToast(model.getDesc(), model.getCode());
                // The raw cast is needed because model is typed BaseResultModel while handler
                // expects T; the object is a modeClass instance from the parse.
                if (handler != null) {
                    ((NewHttpListener) handler).onFailed(model);
                }
            }
        };
        // entityClass is set to modeClass before RequestWrapper.request is called.
        simpleResponseListener.entityClass = modeClass;
        // The parameter model is serialised to JSON with GsonUtil before the request is sent.
        RequestWrapper.request(url, GsonUtil.objToString(paramterModel), needAccessTokenH, isShowDialog, simpleResponseListener);
    }

    @Override
    public void startLoading() {
        // Creates the dialog on demand, set up as in onCreate, so LoadingView callers work even
        // when onCreate returned early.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loadingDialogStyleNew);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanShow(true);
        }
        // Returns without showing when the dialog is already visible or the activity is finishing,
        // so no dialog window is added to an activity that is closing.
        if (loadingDialog.isShowing() || isFinishing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void stopLoading() {
        // Dismisses without the isShowing check used in dismissLoadingDialog.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void showToasts(String str) {
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), str, Toast.LENGTH_SHORT));
    }

    @Override
    public Context getContext() {
        // LoadingView users get this activity as their Context.
        return this;
    }
}
