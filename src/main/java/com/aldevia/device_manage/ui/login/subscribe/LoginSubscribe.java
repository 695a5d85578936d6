/*
 * Builds request bodies for the login endpoints and hands each resulting raw ResponseBody
 * Observable, with the caller's observer, to the same factory's toSubscribe. Nothing is returned,
 * and results reach only that observer. Three factories are used: SunacRetrofitFactory for
 * userLogin and userLogout, RetrofitFactory for the outer login and E3RetrofitFactory for corp
 * auth. The matching parse happens in the caller, as LoginViewModel does for outerUserLogin and
 * corpAuth.
 */
package com.aldevia.device_manage.ui.login.subscribe;

import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.network.netutils.RetrofitFactory;
import com.aldevia.device_manage.network.netutils.SunacRetrofitFactory;
import com.aldevia.device_manage.ui.login.bean.LoginRequestBean;
import com.aldevia.device_manage.ui.login.bean.OuterLoginRequestBean;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class LoginSubscribe {

    public static void userLogin(String userName, String password, DisposableObserver<ResponseBody> disposableObserver) {
        LoginRequestBean bean = new LoginRequestBean();
        // The source field is sent as the fixed string "2" on every call.
        bean.setSource("2");
        bean.setAccount(userName);
        bean.setPassword(password);
        Observable<ResponseBody> observable = SunacRetrofitFactory.getInstance().getHttpApi().userLogin(bean);
        SunacRetrofitFactory.getInstance().toSubscribe(observable, disposableObserver);
    }

    /**
     * Sends no body; it is subscribed through the same Sunac factory that handles userLogin.
     */
    public static void userLogout(DisposableObserver<ResponseBody> observer) {
        Observable<ResponseBody> observable = SunacRetrofitFactory.getInstance().getHttpApi().userLogout();
        SunacRetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    public static void outerUserLogin(String userName, String password, DisposableObserver<ResponseBody> disposableObserver) {
        OuterLoginRequestBean.Login login = new OuterLoginRequestBean.Login(userName, password);
        // Credentials are nested as Login inside Payload, wrapped under the action name "login".
        OuterLoginRequestBean bean = new OuterLoginRequestBean("login", new OuterLoginRequestBean.Payload(login));

        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpApi().outerUserLogin(bean);
        RetrofitFactory.getInstance().toSubscribe(observable, disposableObserver);
    }

    /**
     * LoginViewModel.postCorpAuth parses the reply into LoginResponseBean.CorpAuthResponse for its
     * token and member id.
     */
    public static void corpAuth(String userName, String password, DisposableObserver<ResponseBody> disposableObserver) {
        LoginRequestBean.CorpAuthRequest requestBean = new LoginRequestBean.CorpAuthRequest();
        requestBean.account = userName;
        requestBean.password = password;
        // Terminal is fixed at 1 for every corp auth request.
        requestBean.terminal = 1;

        Observable<ResponseBody> observable = E3RetrofitFactory.getInstance().getHttpApi().postCorpAuth(requestBean);
        E3RetrofitFactory.getInstance().toSubscribe(observable, disposableObserver);
    }
}
