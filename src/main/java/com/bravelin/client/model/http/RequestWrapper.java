/*
 * Wraps Retrofit so each enqueued call reaches its listener at most once. request, doPost and get
 * resolve the address with fullUrl and pass the call to enqueue, which attaches one Callback that
 * reads the reply, maps it to T through parse and hands it to deliver. Every failure (HTTP error,
 * unreadable body, bad JSON or network error) is rebuilt as a small JSON error object and parsed
 * into the same T. Whether the caller was on the main thread is checked at enqueue time, and the
 * only shared state is the static log switch.
 */
package com.bravelin.client.model.http;

import android.os.Handler;
import android.os.Looper;

import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpConstants;
import com.bravelin.client.model.util.ModelLogUtil;
import com.bravelin.client.model.util.MultiMemberGZIPInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the requests of the app: the JSON body is POSTed to SERVER_URL + the relative path (a full
 * URL is used as it is) and the reply is parsed into the listener's type. A reply is delivered on
 * the main thread when the request was made there, else on the network thread (BaseService waits
 * for it on its own thread). A failed call is delivered to onFailed as {code, desc}.
 */
public class RequestWrapper {

    /**
     * The charset makes OkHttp encode the body string as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * deliver posts through this main-looper handler, so listeners of requests made on the main
     * thread run back on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Off until toggleJsonLog is called, and each call flips it. enqueue checks it once before
     * logging the request and again before logging the reply, so a toggle while a call is in
     * flight can log only one side.
     */
    private static boolean jsonLogOpen = false;

    public static void toggleJsonLog() {
        jsonLogOpen = !jsonLogOpen;
    }

    public static boolean isJsonLogOpen() {
        return jsonLogOpen;
    }

    /**
     * Posts data (a JSON text). The two flags are the callers' own (encryption, cache, dialog); the
     * body goes as it is.
     */
    public static <T> Call<ResponseBody> request(String url, String data, boolean flag1, boolean flag2, SimpleHttpListener<T> listener) {
        // A null data is sent as "{}", so a null never reaches RequestBody.create.
        RequestBody body = RequestBody.create(JSON, data == null ? "{}" : data);
        Call<ResponseBody> call = RetrofitClient.getInstance().getApiService().post("gzip", fullUrl(url), body);
        enqueue(call, url, data, listener);
        // The call is returned after it is enqueued so the caller can cancel it; Retrofit reports
        // a cancelled call through onFailure, which delivers NET_ERROR_IO.
        return call;
    }

    /**
     * The map is turned into JSON text with GsonUtil, so it is posted exactly like a prepared
     * string.
     */
    public static <T> Call<ResponseBody> doPost(String url, Map<String, Object> param, boolean isPostLogin, boolean isPostLoginCmd, SimpleHttpListener<T> listener) {
        return request(url, GsonUtil.objToString(param), isPostLogin, isPostLoginCmd, listener);
    }

    /**
     * enqueue gets null data here, so the request log shows "null" in place of a body.
     */
    public static <T> Call<ResponseBody> get(String url, Map<String, Object> param, boolean isPostLogin, SimpleHttpListener<T> listener) {
        Call<ResponseBody> call = RetrofitClient.getInstance().getApiService().get(fullUrl(url), param);
        enqueue(call, url, null, listener);
        return call;
    }

    public static String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ServerConfig.SERVER_URL + url;
    }

    private static <T> void enqueue(Call<ResponseBody> call, final String url, String data, final SimpleHttpListener<T> listener) {
        // This must be read on the caller's thread here, because inside the callback
        // Looper.myLooper() would describe the callback's thread.
        final boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        if (jsonLogOpen) {
            ModelLogUtil.d("request[" + url + "] " + data);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String text = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        text = readBody(response);
                    }
                } catch (IOException e) {
                    ModelLogUtil.e("read reply of " + url + ": " + e);
                }
                // text stays null for a non-2xx status, a missing body or a read failure. All
                // three become NET_ERROR_IO with the HTTP code in the message, so a 500 gives
                // "网络异常[500]".
                if (text == null) {
                    deliverError(onMain, listener, HttpConstants.NET_ERROR_IO, "网络异常[" + response.code() + "]");
                    return;
                }
                if (jsonLogOpen) {
                    ModelLogUtil.d("response[" + url + "] " + text);
                }
                T result;
                try {
                    // Any exception thrown while mapping becomes NET_ERROR_RUN instead of escaping
                    // into Retrofit.
                    result = parse(text, listener);
                } catch (Exception e) {
                    deliverError(onMain, listener, HttpConstants.NET_ERROR_RUN, "数据解析错误");
                    return;
                }
                deliver(onMain, listener, result, true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ModelLogUtil.e("request " + url + " failed: " + t);
                // A SocketTimeoutException maps to NET_ERROR_TIMEOUT; every other throwable,
                // including a cancel, maps to NET_ERROR_IO.
                int code = t instanceof java.net.SocketTimeoutException ? HttpConstants.NET_ERROR_TIMEOUT : HttpConstants.NET_ERROR_IO;
                deliverError(onMain, listener, code, "网络不给力，请稍后再试");
            }
        });
    }

    private static String readBody(Response<ResponseBody> response) throws IOException {
        // bytes() reads the whole body into memory and closes it, so the reply can be read only
        // once.
        byte[] bytes = response.body().bytes();
        // The bytes are unzipped only when the reply still carries Content-Encoding: gzip;
        // otherwise they are decoded as they arrived.
        if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
            try (InputStream in = new MultiMemberGZIPInputStream(new ByteArrayInputStream(bytes))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // With a 4096-byte buffer, read returns at least 1 or -1 at end of stream, so the
                // loop stops only at the end.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                bytes = out.toByteArray();
            }
        }
        // The text is always decoded as UTF-8, whatever charset the reply declares.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String json, SimpleHttpListener<T> listener) {
        if (listener == null) {
            return null;
        }
        Type type = listener.getResultType();
        // When no type can be resolved, the raw text is passed on through an unchecked cast. This
        // works only for a listener whose T is String.
        if (type == null) {
            return (T) json;
        }
        return (T) GsonUtil.jsonToObjByType(json, type);
    }

    private static <T> void deliverError(boolean onMain, SimpleHttpListener<T> listener, int code, String desc) {
        // Error details go through the same parse as a real reply. onFailed therefore receives the
        // listener's own type, or the raw JSON text when getResultType is null.
        String json = "{\"code\":" + code + ",\"desc\":\"" + desc + "\"}";
        T result = null;
        // A mapping failure here is swallowed so that onFailed still runs, with null as the
        // result.
        try {
            result = parse(json, listener);
        } catch (Exception ignored) {
        }
        deliver(onMain, listener, result, false);
    }

    private static <T> void deliver(boolean onMain, final SimpleHttpListener<T> listener, final T result, final boolean ok) {
        if (listener == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onSucceed(result);
                } else {
                    listener.onFailed(result);
                }
            }
        };
        // post queues the listener on the main thread even if this callback is already running
        // there, so the listener runs after the current message.
        if (onMain) {
            MAIN.post(r);
        } else {
            // Requests made off the main thread have their listener run directly on the thread
            // that runs this Retrofit callback.
            r.run();
        }
    }
}
