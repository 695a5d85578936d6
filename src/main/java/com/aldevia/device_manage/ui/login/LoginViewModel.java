/*
 * Runs two login flows against different backends and loads the signed-in member's profile. Each
 * login first clears BaseConstant.TOKEN and sends the credentials through LoginSubscribe. On
 * success it saves the access token to UserManager, to the static BaseConstant.TOKEN and to the
 * "loginstatus" preferences, records an identity code, then finishes the calling Activity with
 * RESULT_OK. On failure it only shows a toast and logs, so the Activity stays open. The corp flow
 * also passes the token and member id to XLinkDataRepo and starts getMemberInfo, which converts
 * the reply and saves it as the current UserInfo.
 */
package com.aldevia.device_manage.ui.login;

import android.app.Activity;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.aldevia.restful.XLinkDataRepo;

import com.aldevia.device_manage.DeviceManagerConfig;
import com.aldevia.device_manage.http.model.ApiObserver;
import com.aldevia.device_manage.http.model.BasicApiResponse;
import com.aldevia.device_manage.model.DeviceManagePermission;
import com.aldevia.device_manage.network.BaseConstant;
import com.aldevia.device_manage.network.converter.EntityConverter;
import com.aldevia.device_manage.network.converter.OuterMemberInfoConverter;
import com.aldevia.device_manage.network.converter.UserInfoConverter;
import com.aldevia.device_manage.network.model.MemberInfo;
import com.aldevia.device_manage.network.model.OuterMemberInfo;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.network.netutils.OnSuccessAndFaultListener;
import com.aldevia.device_manage.network.netutils.OnSuccessAndFaultSub;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.network.utils.GsonUtils;
import com.aldevia.device_manage.saas.manager.UserManager;
import com.aldevia.device_manage.ui.login.bean.LoginResponseBean;
import com.aldevia.device_manage.ui.login.bean.OuterLoginResponseBean;
import com.aldevia.device_manage.ui.login.bean.UserInfo;
import com.aldevia.device_manage.ui.login.data.LoginRepository;
import com.aldevia.device_manage.ui.login.subscribe.LoginSubscribe;
import com.aldevia.device_manage.utils.SharedPreferencesUtil;
import com.aldevia.device_manage.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class LoginViewModel extends ViewModel {

    /**
     * Mutable holders kept private; callers only get the read-only LiveData views returned by the
     * getters below.
     */
    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    /**
     * Injected by LoginViewModelFactory, which passes the LoginRepository built from a new
     * LoginDataSource.
     */
    private LoginRepository loginRepository;

    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }



    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void outerLogin(final String username, final String password, final Activity context) {

        // Cleared before the request, so a failed login leaves no token from an earlier session in
        // place.
        BaseConstant.TOKEN = "";

        LoginSubscribe.outerUserLogin(username, password, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Permissions are wiped before the new session is stored, so the previous user's
                // permissions don't carry over.
                DeviceManagePermission.deleteAllPermissions();
                OuterLoginResponseBean data = GsonUtils.fromJson(result.toString(), OuterLoginResponseBean.class);
                // The token is kept both in UserManager and in the static BaseConstant.TOKEN, and
                // both are set here.
                UserManager.getInstance().setAccessToken(data.accessToken);
                BaseConstant.TOKEN = data.accessToken;

                // Saves the logged-in flag "1", the token and the raw credentials in the
                // "loginstatus" preferences.
                SharedPreferencesUtil.getInstance("loginstatus").keepShared("blogined", "1");
                SharedPreferencesUtil.getInstance("loginstatus").keepShared("token", BaseConstant.TOKEN);
                SharedPreferencesUtil.getInstance("loginstatus").keepShared("username", username);
                SharedPreferencesUtil.getInstance("loginstatus").keepShared("password", password);

                Log.v("getUserToken", "token received");
                // Identity 1 marks this outer login; postCorpAuth records 2 instead.
                UserManager.getInstance().setIdentity(1);

                ToastUtil.getInstance().shortToast("登录成功");

                // Called only after the token fields above are assigned.
                DeviceManagerConfig.getUserInfo();

                // Reports success to the Activity that started the login screen, then closes it.
                context.setResult(Activity.RESULT_OK);
                context.finish();
            }

            @Override
            public void onFault(String errorMsg) {
                // The Activity is not finished here, so the user can retry on the same screen.
                ToastUtil.getInstance().shortToast("登录失败：" + errorMsg);
                Log.v("getUserToken", errorMsg);
            }
        }, context));
    }

    public void postCorpAuth(final String username, final String password, final Activity context) {
        BaseConstant.TOKEN = "";
        LoginSubscribe.corpAuth(username, password, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(JSONObject object) {
                // If parsing yields null, nothing is stored, no toast is shown and the Activity
                // stays open.
                LoginResponseBean.CorpAuthResponse response = GsonUtils.fromJson(object.toString(), LoginResponseBean.CorpAuthResponse.class);
                if(response != null) {
                    UserManager.getInstance().setAccessToken(response.accessToken);
                    BaseConstant.TOKEN = response.accessToken;

                    SharedPreferencesUtil.getInstance("loginstatus").keepShared("blogined", "1");
                    SharedPreferencesUtil.getInstance("loginstatus").keepShared("token", BaseConstant.TOKEN);
                    SharedPreferencesUtil.getInstance("loginstatus").keepShared("username", username);
                    SharedPreferencesUtil.getInstance("loginstatus").keepShared("password", password);

                    Log.v("getUserToken", "token received");
                    UserManager.getInstance().setIdentity(2);

                    // Runs asynchronously and is not awaited, so the profile can arrive after the
                    // Activity below has finished.
                    getMemberInfo(response.memberId);

                    // XLinkDataRepo gets the same token plus the member id, keeping it in step
                    // with UserManager.
                    XLinkDataRepo.getInstance().setAccessToken(response.accessToken);
                    XLinkDataRepo.getInstance().setMemberId(response.memberId);

                    ToastUtil.getInstance().shortToast("登录成功");

                    context.setResult(Activity.RESULT_OK);
                    context.finish();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtil.getInstance().shortToast("登录失败：" + errorMsg);
                Log.v("getUserToken", errorMsg);
            }
        }));
    }

    public void getMemberInfo(String memberId) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, where the
        // toast is shown. A null body is skipped, so the stored UserInfo is left unchanged.
        E3RetrofitFactory.getInstance().getHttpApi().getMemberInfo(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MemberInfo>() {
                    @Override
                    public void onSuccess(MemberInfo data) {
                        if (data != null) {
                            UserInfo.saveCurrentUserInfo(EntityConverter.getConverter(UserInfoConverter.class).convert(data));
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtil.getInstance().shortToast("获取用户信息失败：" + throwable.getMessage());
                        Log.v("getMemberInfo", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    public void getOuterMemberInfo() {
        // Outer counterpart of getMemberInfo. It uses RetrofitFactory, and the reply is wrapped in
        // BasicApiResponse, so only its data field is converted through OuterMemberInfoConverter
        // and saved.
        RetrofitFactory.getInstance().getHttpApi().getOuterMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BasicApiResponse<OuterMemberInfo>>() {
                    @Override
                    public void onSuccess(BasicApiResponse<OuterMemberInfo> outerMemberInfoBasicApiResponse) {
                        if (outerMemberInfoBasicApiResponse.data != null) {
                            UserInfo.saveCurrentUserInfo(EntityConverter.getConverter(OuterMemberInfoConverter.class).convert(outerMemberInfoBasicApiResponse.data));
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtil.getInstance().shortToast("获取用户信息失败：" + throwable.getMessage());
                    }
                });
    }

    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else {
            return !username.trim().isEmpty();
        }
    }

    /**
     * The length is checked after trimming and must be at least 6. "abcde" fails, and " abcdef "
     * passes because it trims to 6 characters.
     */
    private boolean isPasswordValid(String password) {
        return password != null && password.trim().length() > 5;
    }
}
