/*
 * Unlike okhttputils, lacks onBefore, onAfter and validateReponse.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Part of the okhttputils stand-in: the request callback. */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void inProgress(float progress, long total, int id) {
    }
}
