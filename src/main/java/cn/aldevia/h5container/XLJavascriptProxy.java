/*
 * Base class for the native side of calls made by H5 pages: subclasses must implement sharing and
 * may override payment, photo, dialog and token handling. Taking and picking photos share one
 * DefaultImageChoose created on first use. The hosting activity must pass its activity results and
 * permission results through the two final methods so the chooser can finish and call the
 * listener. onRefreshTokenSync makes a blocking refresh request and returns the response body or
 * null.
 */
package cn.aldevia.h5container;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.aldevia.h5container.common.helper.camera.DefaultImageChoose;
import cn.aldevia.h5container.common.interfaces.OnResponseCallback;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.h5container.common.utils.CommonUtil;
import cn.aldevia.h5container.common.utils.ToastUtil;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.restful.XLinkRestful;
import cn.aldevia.restful.api.app.UserAuthApi;

import com.berwin.cocoadialog.CocoaDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public abstract class XLJavascriptProxy {

    /**
     * h5 调用分享消息接口的回调
     */
    public abstract void onShareMessage(Activity activity, Object data, OnExecuteResultListener listener);

    /**
     * Does nothing by default, so the listener is not called unless a subclass overrides this.
     */
    public void onWechatPay(Activity activity, Object data, OnExecuteResultListener listener){

    }

    /**
     * Null until the first photo call, and shared by takePhoto and pickPhoto so forwarded results
     * reach whichever one started the request.
     */
    private DefaultImageChoose imageChoose;

    public void onTakePhoto(Activity activity, Object data, OnOperateResultListener listener){
        if(imageChoose==null){
            imageChoose = new DefaultImageChoose();
        }
        imageChoose.takePhoto(activity, new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Each request reports to the listener passed with it, which must be non-null.
                listener.onSuccess(result);
                Log.d("XLJavascriptProxy","onSuccess: " + result);

            }

            @Override
            public void onFailed(String result) {
                listener.onFailure(result);
            }
        });
    }

    public void onPickPhoto(Activity activity, Object data, OnOperateResultListener listener) {
        if(imageChoose==null){
            imageChoose = new DefaultImageChoose();
        }
        imageChoose.pickPhoto(activity, new OnResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String result) {
                listener.onFailure(result);
            }
        });
    }

    /**
     * Does nothing until a photo call has created the chooser.
     */
    public final void onPhotoActivityResult(int requestCode, int resultCode, Intent data){
        if(imageChoose!=null){
            imageChoose.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        if(imageChoose!=null){
            imageChoose.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void unRegisterPush() {
        final Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("errorMsg", "登出成功");
        // Clears the data held by XLinkDataRepo, then shows a toast saying the token has expired.
        XLinkDataRepo.getInstance().clear();
        ToastUtil.getInstance().shortToast("Token过期，请重新登录");
    }

    /**
     * 刷新token
     */
    public Object onRefreshTokenSync() {
        // When CommonUtil.isXLinkRestful() is false, no request is made and null is returned.
        if (CommonUtil.isXLinkRestful()) {
            UserAuthApi.TokenRefreshRequest tokenRefreshRequest = new UserAuthApi.TokenRefreshRequest();
            tokenRefreshRequest.refreshToken = UserManager.getInstance().getRefreshToken();
            try {
                // execute() blocks the calling thread, so this must not run on the main thread.
                Response<UserAuthApi.TokenRefreshResponse> response = XLinkRestful.getApplicationApi().refreshToken(tokenRefreshRequest).execute();
                // Only a successful response with a body and a non-empty accessToken counts; HTTP
                // errors and IOExceptions both lead to null.
                if (response.isSuccessful() && response.body() != null
                         && !TextUtils.isEmpty(response.body().accessToken)) {
                    return response.body();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public interface OnExecuteResultListener {
        void onSuccess();

        void onFailure(String errorMessage);
    }

    public interface OnOperateResultListener {
        void onSuccess(Object data);

        void onFailure(String errorMessage);
    }

    /**
     * Returns null by default; a subclass overrides this to supply a dialog builder.
     */
    public CocoaDialog.Builder getDialog(Activity activity){
        return  null;
    }
}
