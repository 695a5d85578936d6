/*
 * RxJava observer that turns each delivered response body or error into one listener call. onNext
 * parses the body as a JSON object and reports success. onError turns the throwable into a
 * message, preferring the platform's own error text for HTTP errors.
 */
package com.aldevia.device_manage.network.netutils;

import android.content.Context;

import com.aldevia.device_manage.http.model.XLinkRestfulError;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 把返回体解析成 JSON 交给 OnSuccessAndFaultListener；HTTP 错误时解析平台的错误信息
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {

    private final OnSuccessAndFaultListener mListener;
    private final Context mContext;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener) {
        this(listener, null);
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    @Override
    public void onNext(ResponseBody body) {
        // body.string() consumes the stream. A body that is not a JSON object, or an exception
        // thrown inside onSuccess itself, is reported through onFault with the exception message,
        // which may be null.
        try {
            mListener.onSuccess(new JSONObject(body.string()));
        } catch (Exception e) {
            mListener.onFault(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's own message is the fallback, used for non-HTTP failures or when the
        // error body cannot be parsed or carries no msg.
        String message = e.getMessage();
        if (e instanceof HttpException) {
            XLinkRestfulError.ErrorWrapper.Error error = XLinkRestfulError.parseError(((HttpException) e).response());
            if (error != null && error.msg != null) {
                message = error.msg;
            }
        }
        mListener.onFault(message);
    }

    /**
     * Nothing to do on completion, since results are already delivered from onNext or onError.
     */
    @Override
    public void onComplete() {
    }
}
