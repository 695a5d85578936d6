/*
 * Base activity for screens that host switchable fragment tabs and send server requests. It locks
 * portrait, then stops setup if the UserInstance check fails. Otherwise it builds a non-cancelable
 * loading dialog, registers with the application, opens a fragment transaction and calls initView,
 * status bar setup and initData in that order. Tabs are staged with addFragment, committed with
 * commit, and later switched by tag. doPost routes each response through one listener that passes
 * success to the caller and turns expiry codes into re-login or restart. Every other code becomes
 * a toast plus an onFailed callback.
 */
package com.bravelin.client.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.loadding.LoadingDialog;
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
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.act.ActRootViewUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @DESC FragmentActivity基类活动
 */

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Maps each tag given to addFragment to its fragment. A repeated tag replaces the map entry,
     * so only the latest fragment under that tag is hidden or shown by setCurrentFramentByTag.
     */
    private Map<String, Fragment> tabMap = new HashMap<>();
    public static final int PAGE_SIZE = 20;
    private FragmentManager fragmentMgr;
    /**
     * Pending transaction shared by addFragment and commit. setCurrentFramentByTag replaces it
     * with a fresh one on each switch.
     */
    private FragmentTransaction fragmentTrans;
    protected ImmersionBar mImmersionBar;
    /**
     * Stays null when onCreate returns early on a failed user check, which is why the show,
     * dismiss and state helpers test for null.
     */
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the user check, so even an activity that skips initialisation is locked to
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 用户信息校验不通过则不再初始化
        if (!UserInstance.getInstance().checkInfo()) {
            // Returning here skips the dialog, registration, fragment manager and subclass init.
            // fragmentMgr and fragmentTrans stay null, so addFragment or tab switching would throw
            // in such an activity.
            return;
        }
        loadingDialog = new LoadingDialog(this, 2131886850);
        loadingDialog.setCancelable(false);
        // 将新建的Activity加入到活动管理类中
        BraveLinApplication.Instance().addActivity(this);
        // Must run before initView so subclasses can call addFragment from initView.
        initFragment();
        initView();
        initImmersionBar();
        initData();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so the layout set up by initView is already in place.
        ActRootViewUtil.processRootViewBg(this);
    }

    private void initFragment() {
        fragmentMgr = getSupportFragmentManager();
        fragmentTrans = fragmentMgr.beginTransaction();
    }

    /** 初始化状态栏 */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // The default false gives the plain status bar colour. A subclass returning true gets the
        // other colour with dark status bar icons at 0.3 darkness.
        if(setStatusBarColorViaTitleBar()){
            mImmersionBar.statusBarColor(2131100076).fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.3f).init();
        } else {
            mImmersionBar.statusBarColor(2131099687)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * Not the same as the no-argument boolean overload below: this one hands a view to
     * ImmersionBar.setTitleBar.
     */
    protected void setStatusBarColorViaTitleBar(View view) {
        ImmersionBar.setTitleBar(this, view);
    }

    public abstract void initView();
    public abstract void initData();

    /**
     * Does nothing until initImmersionBar has run, for example when onCreate returned early.
     */
    public void setImmersionBar(int color) {
        if(mImmersionBar != null) {
            mImmersionBar
                    .statusBarColor(color)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.3f)
                    .init();
        }
    }

    /**
     * 添加视图碎片
     *
     * @param resId
     * @param fmg
     * @param tag
     */
    public void addFragment(int resId, Fragment fmg, String tag) {
        // Only stages the add; nothing appears until commit is called, so every addFragment call
        // for a batch must come before it.
        fragmentTrans.add(resId, fmg, tag);
        tabMap.put(tag, fmg);
    }

    /**
     * 提交切换
     */
    public void commit() {
        fragmentTrans.commit();
    }

    /**
     * 根据tag切换tab
     *
     * @param tag
     */
    public void setCurrentFramentByTag(String tag) {
        // A null or empty tag leaves the tabs as they are. A non-empty tag must be one passed to
        // addFragment before.
        if (!StringUtil.isEmpty(tag)) {
            fragmentTrans = fragmentMgr.beginTransaction();
            for (String key : tabMap.keySet()) {
                if (!key.equals(tag)) {
                    fragmentTrans.hide(tabMap.get(key));
                }
            }
            // commitAllowingStateLoss lets a switch happen after the state is saved without
            // throwing, at the cost that this hide/show change may not survive a restore.
            fragmentTrans.show(tabMap.get(tag)).commitAllowingStateLoss();
        }
    }

    /**
     * Uses the application context, so the toast does not hold on to this activity.
     */
    public void showToast(String text) {
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), text, Toast.LENGTH_SHORT));
    }
    /**
     * Dispatch by code: LOGIN_EXPIRED and -10086 both toast, open the password login screen,
     * finish this activity and close the others. KEY_EXPIRED or -66663 restarts the application
     * without a toast. Any other code only toasts.
     */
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
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), text, Toast.LENGTH_SHORT));
        }
    }

    protected void setTitle(String title) {
        // -1 means keep the text colour from the layout.
        setTitle(title, -1);
    }

    protected void setTitle(String title, int colorID) {
        // The layout must contain R.id.tv_title, otherwise text is null here.
        TextView text = (TextView) findViewById(R.id.tv_title);
        // Concatenating turns a null title into the text "null" instead of throwing.
        text.setText("" + title);
        if (colorID != -1) {
            // setTextColor takes a colour value, not a resource id, so callers must resolve
            // resources first.
            text.setTextColor(colorID);
        }
    }

    protected void setRightButtonGone() {
        ImageView img = (ImageView) findViewById(R.id.imgView_rigth);
        img.setVisibility(View.GONE);
    }

    /**
     * Finishes first; the focused view still has its window while the activity winds down, so the
     * keyboard can still be hidden.
     */
    public void onBackClick(View v) {
        finish();
        hideSoftKeyboard();
    }

    public void showLoadingDialog() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog's canShow flag is true only between onResume and onPause; onPause and onStop
        // set it back to false.
        setLoadingDialogState(true);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setLoadingDialogState(false);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setLoadingDialogState(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null) {
            // Dismissed here so the dialog's window is not left attached to a destroyed activity.
            loadingDialog.dismiss();
        }

        //在BaseActivity里销毁
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        hideSoftKeyboard();

        // Also removes this activity from AppManager's list after the framework teardown.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the status bar settings after rotation or another configuration change.
        if (mImmersionBar != null)
            mImmersionBar.init();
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
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Does nothing when no view has focus or the focused view has no window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null) {
            View view = getCurrentFocus();
            if (view != null && view.getWindowToken() != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * doPost前两项参数为必传参数,其他是可选参数 url、param、isShowDialog、entityClass、httpListener
     */
    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel,
                                boolean isShowDialog, Class<T> entityClass,
                                NewHttpListener<T> httpListener) {
        // Shorthand that passes isDataRespModel true and canCancel false.
        doPost(url, paramterModel, true, false, isShowDialog, entityClass, httpListener);
    }

    /**
     * 发起请求，code为10000时回调成功，其余情况按错误码处理后回调失败
     */
    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel param,
                                                   boolean isDataRespModel, boolean canCancel, boolean isShowDialog, Class<T> entityClass,
                                                   final NewHttpListener<T> httpListener) {

        if(isShowDialog){
            // With isShowDialog true, loadingDialog must exist, which holds only if onCreate
            // passed the user check.
            loadingDialog.showDialog();
        }

        SimpleHttpListener<T> simpleResponseListener = new SimpleHttpListener<T>() {
            @Override
            public void onSucceed(T data) {
                if(isShowDialog){
                    // Closed before any branch, so the dialog also goes away for the redirect and
                    // restart paths.
                    loadingDialog.closeDialog();
                }
                // A null body or code 0 counts as failure: doException is fed the fixed code -555
                // and a fixed message instead of server values.
                if (data == null || data.getCode() == 0) {
                    doException(-555, "服务器异常", httpListener);
                    return;
                }
                // On this branch and the restart branch the caller's listener gets neither
                // onSucceed nor onFailed.
                if(data.getCode() == HttpCodes.LOGIN_EXPIRED){
                    showToast(getString(2131820603));
                    //token已失效，操作作废，需要重新登录
                    Intent intent = new Intent(BaseFragmentActivity.this, LoginByPasswordActivity.class);
                    startActivity(intent);
                    finish();
                    BraveLinApplication.Instance().closeOtherExceptLogin();
                } else if(data.getCode() == HttpCodes.KEY_EXPIRED || data.getCode() == -66663) {
                    BraveLinApplication.Instance().restart();
                    return;
                } else if(data.getCode() == HttpCodes.SUCCESS) { // 数据获取成功
                    if(null != httpListener) {
                        // Only HttpCodes.SUCCESS reaches the caller's onSucceed.
                        httpListener.onSucceed(data);
                    }
                } else { // 尝试显示desc 信息
                    // Other codes go through doException, whose showToast(desc, code) applies the
                    // same code dispatch, so for example -10086 still leads to the login screen.
                    doException(data.getCode(), data.getDesc(), httpListener);
                }
            }

            @Override
            public void onFailed(T data) {
                if(isShowDialog){
                    loadingDialog.closeDialog();
                }
                // Unlike onSucceed, this reads code and desc directly, so it relies on the request
                // wrapper passing a non-null model.
                doException(data.getCode(), data.getDesc(), httpListener);
            }

            private void doException(int code, String desc, NewHttpListener<T> listener){
                // desc 由服务器返回，需转义后再拼入 JSON
                String errorStr = "{\"code\":" + code + ",\"desc\":" + JSONObject.quote(String.valueOf(desc)) + "}";
                // Parsing into the listener's entityClass gives its onFailed the caller's own
                // result type. With no listener, a plain BaseResultModel is used just for the
                // toast.
                Class resultClass = listener != null ? listener.entityClass : BaseResultModel.class;
                BaseResultModel baseResultModel = (BaseResultModel) GsonUtil.jsonToObj(errorStr, resultClass);
                // The toast and any code-based redirect happen before the listener hears of the
                // failure.
                showToast(baseResultModel.getDesc(), baseResultModel.getCode());
                if (null != listener) {
                    ((NewHttpListener) listener).onFailed(baseResultModel);
                }
            }
        };

        simpleResponseListener.entityClass = entityClass;
        // The parameter model is serialised to a JSON string with GsonUtil before it is handed to
        // RequestWrapper.
        RequestWrapper.request(url, GsonUtil.objToString(param), isDataRespModel, canCancel, simpleResponseListener);
    }

}
