/*
 * Registers a user by phone and password, sending device details with the request. Version,
 * channel and device strings come from BasePresenter.initDeviceInfo, and the request goes through
 * doPost, which handles loading and error toasts. On success the new session is stored in memory
 * and in the USER_INFO preferences before the view is told.
 */
package com.bravelin.client.ui.mvp.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravelin.client.UserInstance;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.user.LoginParamter;
import com.bravelin.client.model.user.LoginResult;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;
import com.bravelin.client.ui.mvp.base.BasePresenter;
import com.bravelin.client.ui.mvp.login.IMVP;

public class RegisterPresenter extends BasePresenter implements IMVP.IRegisterPresenter {

    private IMVP.IRegisterView view;

    public RegisterPresenter(IMVP.IRegisterView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void register(final String phone, String psw, String wxOpenid) {
        // Its three slots fill the version fields; if the package lookup failed they are null
        // here.
        String[] info = initDeviceInfo();
        //注册接口
        LoginParamter paramter = new LoginParamter();
        paramter.setMobile(phone);
        paramter.setAppVersion(info[0]);
        paramter.setChannel(info[1]);
        // OS is fixed to "01" and type to "02" for every registration.
        paramter.setMobileOs("01");
        paramter.setMobileVersion(info[2]);
        paramter.setType("02");
        if (!TextUtils.isEmpty(wxOpenid)) {
            paramter.setWxOpenid(wxOpenid);
        }
        // Only the MD5 hash of the password goes on the request, never the plain text.
        paramter.setPassword(MD5Util.getMD5Str(psw));
        doPost("app/bravelin/v1/user/loginBravelin.do", paramter, true, LoginResult.class,
                new NewHttpListener<LoginResult>(LoginResult.class) {
                    @Override
                    public void onSucceed(LoginResult result) {
                        // Session state is written to three places that must agree: UserInstance,
                        // the static HttpUtil fields, and the preferences keys SessionID, UserID
                        // and Mobile. The id is made a string by appending "", so 42 becomes "42".
                        UserInstance.getInstance().setUserInfo(result.getResult(), true);
                        HttpUtil.USER_ID = result.getResult().getUserId() + "";
                        HttpUtil.SESSION_ID = result.getResult().getSessionId();
                        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                        // commit saves synchronously, so the preferences are written before
                        // registerSuc runs.
                        sharedPreferences.edit().putString("SessionID", HttpUtil.SESSION_ID).
                                putString("UserID", result.getResult().getUserId() + "").
                                putString("Mobile", result.getResult().getMobile()).commit();

                        if (view != null) {
                            view.registerSuc(result);
                        }
                    }

                    @Override
                    public void onFailed(LoginResult result) {

                    }
                });
    }
}
