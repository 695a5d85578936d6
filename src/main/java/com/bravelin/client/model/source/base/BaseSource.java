/*
 * Holds one request's state for the deprecated source pattern. A subclass's CallSource stores the
 * parsed response with setResultModel, and sendMessage then delivers that object to a Handler, a
 * callback, or both. Calling sendMessage first delivers whatever was last stored, which is null at
 * the start.
 */
package com.bravelin.client.model.source.base;

import android.os.Handler;
import android.os.Message;

import com.bravelin.client.model.service.BaseService;

@Deprecated
public abstract class BaseSource extends BaseService implements ISource {

    private Handler handler;
    private int requestID;
    public HttpCallBack callBack;
    private Object resultModel;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setCallBack(HttpCallBack callBack) {
        this.callBack = callBack;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public void setResultModel(Object resultModel) {
        this.resultModel = resultModel;
    }

    public int getRequestID() {
        return requestID;
    }

    public void sendMessage() {

        if (handler != null) {
            // The Message's what field carries requestID, so one handler can tell several sources
            // apart.
            Message message = handler.obtainMessage(requestID);
            message.obj = resultModel;
            handler.sendMessage(message);
        }

        //回调请求数据
        if (callBack != null) {
            // Runs on the thread that called sendMessage, unlike the handler path, which posts to
            // the handler's looper.
            callBack.onComplete(resultModel);
        }
    }

    public void CallSource() {
    }

    public interface HttpCallBack {
        void onComplete(Object resultModel);
    }
}
