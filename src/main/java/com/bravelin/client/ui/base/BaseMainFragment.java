/*
 * Base fragment that keeps its host activity from onAttach until onDetach and builds its own
 * loading dialog on attach. It gives the same toast, re-login and restart handling by error code
 * as the base activities. canWork checks account and service status and, if asked, shows a dialog
 * that leads to the matching verification screen. Requests are not sent here but forwarded to the
 * host when it is a BaseFragmentActivity.
 */
package com.bravelin.client.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.didiglobal.booster.instrument.ShadowToast;
import com.selletor.view.lib.view.dialog.SweetAlertDialog;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.ui.mvp.login.ui.InputPersionInfoMvpActivity;
import com.bravelin.client.ui.mvp.user.MyAuthenticationMvpActivity;
import com.bravelin.client.ui.user.LoginByPasswordActivity;
import com.bravelin.client.view.LoadingDialog;

public abstract class BaseMainFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach. The redirect branches of showToast and
     * hideSoftKeyboard use it, so they need an attached fragment.
     */
    public Activity mCtx;
    public LoadingDialog loadingDialog;
    public void showToast(String text) {
        // The single-argument version shows a long toast, while the fallback in the two-argument
        // version shows a short one.
        ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), text, Toast.LENGTH_LONG));
    }

    public void showToast(String text, int errorCode) {
        if(errorCode == HttpCodes.LOGIN_EXPIRED){
            showToast(text);
            //token已失效，操作作废，需要重新登录
            Intent intent = new Intent(BraveLinApplication.Instance().getApplicationContext(), LoginByPasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BraveLinApplication.Instance().startActivity(intent);
            mCtx.finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if(errorCode == -10086){
            //退出操作
            showToast(text);
            //需退出app
            Intent intent = new Intent(getActivity(), LoginByPasswordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BraveLinApplication.Instance().startActivity(intent);
            mCtx.finish();
            BraveLinApplication.Instance().closeOtherExceptLogin();
        } else if(errorCode == HttpCodes.KEY_EXPIRED || errorCode == -66663){
            //重启应用
            BraveLinApplication.Instance().restart();
            return;
        }else {
            ShadowToast.show(Toast.makeText(BraveLinApplication.Instance().getApplicationContext(), text, Toast.LENGTH_SHORT));
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View view = mCtx.getCurrentFocus();
            if (view != null && view.getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 查看审核状态，判断是否能正常工作
     *
     * @param hint 是否需要提示
     * @return false: 不能工作
     */
    public boolean canWork(boolean hint) {
        // Both status strings must be non-null, as equals is called on them directly.
        String accountStatus = UserInstance.getInstance().getUserInfo().getStatus();     //用户状态
        String authStatus = UserInstance.getInstance().getUserInfo().getServiceStatus(); //服务认证状态
        // The first matching branch wins. Example: account "02" with service "00" shows the
        // service dialog with state 1, and account "01" gives state 0. Account "02" with service
        // "02", or any value not listed, returns true.
        if (accountStatus.equals("03") || accountStatus.equals("00")) {
            if (hint) showDialog("请先进行身份认证", 2);
            return false;
        } else if (authStatus.equals("00")) {
            if (hint) showDialog("请先进行服务认证", 1);
            return false;
        } else if (accountStatus.equals("01")) {
            if (hint) showDialog("身份认证通过后才能开始工作", 0);
            return false;
        } else if (accountStatus.equals("00") || accountStatus.equals("03")) {
            if (hint) showDialog("身份认证通过后才能开始工作", 2);
            return false;
        } else if (accountStatus.equals("02") && authStatus.equals("01")) {
            if (hint) showDialog("身份认证通过后才能开始工作", 0);
            return false;
        }
        return true;
    }

    /**
     * state 0 only closes the dialog, 1 opens MyAuthenticationMvpActivity, and 2 opens
     * InputPersionInfoMvpActivity with isGotoCenterActivity set to true.
     */
    private void showDialog(String text, final int state) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialog.setContentText(text).showContentText(false).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        startActivity(new Intent(getContext(), MyAuthenticationMvpActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getContext(), InputPersionInfoMvpActivity.class).putExtra("isGotoCenterActivity", true));
                        break;

                }
            }
        }).setConfirmText("确定").setBlueTheme(true).show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity.
        mCtx = (Activity) context;
        // A new dialog is built on every attach. canShow is set to true at once because this class
        // has no resume/pause toggle like the activities.
        loadingDialog = new LoadingDialog(getContext(), 2131886850);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanShow(true);
    }

    protected void showLoading(){
        // There is no null check, so this relies on onAttach having run.
        loadingDialog.showDialog();
    }

    protected void dismissLoading(){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCtx = null;
    }

    /**
     * doPost前两项参数为必传参数,其他是可选参数 url、param、isShowDialog、entityClass、listenner
     */
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel paramterModel,
                                                   boolean isShowDialog,
                                                   Class<T> entityClass, NewHttpListener<T> listenner) {
        // Shorthand that passes isDataRespModel true and canCancel false.
        doPost(url, paramterModel, true, false, isShowDialog, entityClass, listenner);
    }


    /**
     * 交由所在的 BaseFragmentActivity 发起请求
     */
    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel param,
                                                   boolean isDataRespModel, boolean canCancel, boolean isShowDialog, Class<T> entityClass,
                                                   final NewHttpListener<T> responseListener) {
        // If the host is not a BaseFragmentActivity, or the fragment is detached so getActivity is
        // null, nothing is sent and the listener is never called.
        if(!(getActivity() instanceof BaseFragmentActivity)){
            return;
        }
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        if(activity == null){
            return;
        }
        activity.doPost(url, param, isDataRespModel, canCancel, isShowDialog, entityClass, responseListener);
    }
}
