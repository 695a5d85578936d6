/*
 * A base fragment that gives subclasses a loading dialog, created in onCreate and dismissed in
 * onDestroy, plus toast helpers, keyboard hiding and a deprecated doPost. doPost sends no request
 * itself: it hands the call to the host activity's doPost, so response handling, expiry routing
 * and the activity's loading dialog all belong to the host. showToast(String, int) uses the same
 * code routing as BaseActivity but acts on the host activity, which must be attached.
 */
package com.bravelin.client.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didiglobal.booster.instrument.ShadowToast;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.view.LoadingDialog;

/**
 * 基fragment
 */
public class BaseFragment extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        loadingDialog = new LoadingDialog(this.getContext(), R.style.loadingDialogStyleNew);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    /**
     * 显示吐司
     *
     * @param toast
     */
    public void showToast(String toast) {
        // This overload uses a long duration, while the fallback branch of the code-routing
        // overload uses a short one.
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), toast, Toast.LENGTH_LONG));
    }

    /**
     * 显示吐司
     *
     * @param content
     * @param code
     */
    public void showToast(String content, int code) {
        if (code == HttpCodes.LOGIN_EXPIRED) {
            showToast(content);
            //掉线 跳转到登录页面
            Intent intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), LoginByPasswordActivity.class);
            this.getActivity().startActivity(intent);
            this.getActivity().finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (code == -10086) {
            showToast(content);
            //掉线 跳转到登录页面
            Intent intent = new Intent(getActivity(), LoginByPasswordActivity.class);
            this.getActivity().startActivity(intent);
            this.getActivity().finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if (code == HttpCodes.KEY_EXPIRED || code == -66663) {
            BraveLinApplication.Instance().restart();
        } else {
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), content, Toast.LENGTH_SHORT));
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // getActivity() is null once the fragment is detached, so this must only be called while
        // it is attached.
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) { // 关闭软键盘
            View currentFocusView = this.getActivity().getCurrentFocus();
            if (currentFocusView != null && currentFocusView.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示加载框
     */
    public LoadingDialog loadingDialog;

    /**
     * 判断列表使用
     */
    public static final int PAGE_SIZE = 20;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog window from outliving the fragment.
        dismissLoading();
    }

    /**
     * 加载loading
     */
    protected void showLoading() {
        // Relies on onCreate having created the dialog, as there is no null check.
        this.loadingDialog.showDialog();
    }

    /**
     * 取消加载
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel, boolean needAccessTokenH, Class<T> modeClass, NewHttpListener<T> handler) {
        this.<T>doPost(url, paramterModel, true, false, needAccessTokenH, modeClass, handler);
    }

    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel, boolean needAccessTokenH, boolean isShowDialog, boolean isShowError, Class<T> modeClass, NewHttpListener<T> handler) {
        // When both checks hold, the BaseFragmentActivity branch is taken. When neither holds, no
        // request is sent and handler is never called.
        boolean isActivity = getActivity() instanceof BaseActivity;
        boolean isFActivity = getActivity() instanceof BaseFragmentActivity;
        if (isActivity && !isFActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity == null) return;
            activity.doPost(url, paramterModel, needAccessTokenH, isShowDialog, isShowError, modeClass, handler);
        } else if (isFActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
            if (activity == null) return;
            activity.doPost(url, paramterModel, needAccessTokenH, isShowDialog, isShowError, modeClass, handler);
        }
    }
}
