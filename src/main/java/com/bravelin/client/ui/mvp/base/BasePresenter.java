/*
 * Gives presenters one shared way to send a JSON POST and route its reply. doPost serializes the
 * parameter model and hands it to RequestWrapper with a private SimpleHttpListener. That listener
 * sorts each reply by its code into login-expiry handling, an app restart, a success callback or a
 * failure path. The failure path rebuilds a result object, toasts its message through the
 * LoadingView and forwards it to the caller. The LoadingView from the constructor supplies the
 * Context and UI for every request, and initDeviceInfo reads version, channel and device data.
 */
package com.bravelin.client.ui.mvp.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.http.NewHttpListener;
import com.bravelin.client.model.http.RequestWrapper;
import com.bravelin.client.model.http.SimpleHttpListener;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.ui.user.LoginByPasswordActivity;

public class BasePresenter {

    /**
     * Every request and initDeviceInfo call this without a check, so it must be non-null.
     */
    private LoadingView view;

    public BasePresenter(LoadingView view) {
        this.view = view;
    }

    /**
     * Short form that caches the result and does not retry.
     */
    @Deprecated //使用doPost(String url, BaseParamterModel model, boolean cache, boolean retry, boolean isShowDialog,Class<T> entityClass,NewHttpListener<T> httpListener)代替
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel model, boolean isShowDialog, Class<T> entityClass, final NewHttpListener<T> httpListener) {
        doPost(url, model, true, false, isShowDialog, entityClass, httpListener);
    }

    /**
     * @param cache          是否缓存返回结果
     * @param retry          是否重试
     * @param isShowDialog   是否显示等待框
     * @param entityClass    返回实体类
     * @param httpListener   回调
     */
    @Deprecated
    public <T extends BaseResultModel> void doPost(String url, BaseParamterModel model, boolean cache, boolean retry, final boolean isShowDialog, Class<T> entityClass, final NewHttpListener<T> httpListener) {
        // startLoading here is matched by stopLoading in both onSucceed and onFailed, so the
        // indicator closes on either outcome.
        if (isShowDialog) {
            view.startLoading();
        }
        // The caller's listener gets onSucceed only for HttpCodes.SUCCESS and onFailed for
        // ordinary errors; login-expired and key-expired codes are handled here and reach neither
        // callback.
        SimpleHttpListener baseHttpListener = new SimpleHttpListener<T>() {
            @Override
            public void onSucceed(T model) {
                if (isShowDialog) {
                    view.stopLoading();
                }
                if (model != null) {
                    if(model.getCode() != 0) {
                        // Opens the password login screen, finishes the current screen when the
                        // Context is an Activity, then calls closeOtherExceptLogin.
                        if (model.getCode() == HttpCodes.LOGIN_EXPIRED) {
                            view.showToasts(view.getContext().getString(2131820603));
                            Intent intent = new Intent(view.getContext(), LoginByPasswordActivity.class);
                            view.getContext().startActivity(intent);
                            if (view.getContext() instanceof Activity) {
                                ((Activity)view.getContext()).finish();
                            }
                            BraveLinApplication.Instance().closeOtherExceptLogin();
                        } else if (model.getCode() == HttpCodes.KEY_EXPIRED || model.getCode() == -66663) {
                            BraveLinApplication.Instance().restart();
                        } else if (model.getCode() == HttpCodes.SUCCESS) {
                            if (httpListener != null) {
                                httpListener.onSucceed(model);
                            }
                        } else {
                            // Other codes carry the server's own desc, so that text is both
                            // toasted and passed on.
                            doException(model.getCode(), model.getDesc(), httpListener);
                        }
                    } else {
                        // code 0 is treated as a server error
                        doException(-555, "服务器异常", httpListener);
                    }
                } else {
                    // A null body takes the same -555 path as code 0, so callers see a single
                    // error shape.
                    doException(-555, "服务器异常", httpListener);
                }

            }

            @Override
            public void onFailed(T model) {
                if (isShowDialog) {
                    view.stopLoading();
                }
                doException(model.getCode(), model.getDesc(), httpListener);
            }

            // Builds a result of the caller's entityClass from a two-field JSON string, so
            // failures arrive as the same type as successes; for -555 and 服务器异常 the string is
            // {"code":-555,"desc":"服务器异常"}.
            private void doException(int code, String msg, NewHttpListener<T> httpListener) {
                String json = "{\"code\":" + code + ",\"desc\":" + "\"" + escapeJson(msg) + "\"}";
                T model = (T) GsonUtil.jsonToObj(json, entityClass);
                view.showToasts(model.getDesc());
                if (httpListener != null) {
                    httpListener.onFailed(model);
                }
            }
        };
        // Generics are erased at runtime, so the target class is stored on the listener before
        // sending.
        baseHttpListener.entityClass = entityClass;
        String json = GsonUtil.objToString(model);
        RequestWrapper.request(url, json, cache, retry, baseHttpListener);
    }

    /**
     * 获取版本号、渠道和手机信息
     */
    protected String[] initDeviceInfo() {
        // Slots are version, channel and model|release; if a lookup throws, unfilled slots stay
        // null and the array is still returned.
        String[] device = new String[3];
        PackageManager pm;
        PackageInfo pi;

        pm = view.getContext().getPackageManager();
        try {
            pi = pm.getPackageInfo(view.getContext().getPackageName(), 0);
            //版本号
            device[0] = pi.versionName;

            // GET_META_DATA is needed for metaData to be filled with the manifest's UMENG_CHANNEL
            // entry.
            ApplicationInfo appliInfos = pm.getApplicationInfo(view.getContext().getPackageName(), PackageManager.GET_META_DATA);
            //渠道
            device[1] = appliInfos.metaData.getString("UMENG_CHANNEL");

            //手机信息
            device[2] = Build.MODEL + "|" + Build.VERSION.RELEASE;

            // Side effect on a static field: model "X1", release "10" and version "2.1" give
            // "X1|10[2.1]".
            HttpUtil.DEVICE_INFO = device[2] + "[" + device[0] + "]";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return device;
    }

    /**
     * Backslashes are escaped before quotes so the added backslashes aren't doubled; a null msg
     * becomes the quoted text null.
     */
    private static String escapeJson(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
