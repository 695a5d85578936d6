/*
 * Sends IM requests through one shared OkHttp client. post turns the parameter map into a JSON
 * body and upload builds a multipart form. Both go through send, which adds the token header and,
 * once a context is set, the stored device id. Replies are read on OkHttp's thread and posted to
 * the main looper. There deliver parses them into the listener's type and calls onSucceed or
 * onFailed. init should run before any request, so that the device id header and the image cache
 * folder are set.
 */
package com.httplibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.httplibrary.http.rsa.ImHttpUtil;
import com.httplibrary.unit.GsonUtil;
import com.httplibrary.unit.ImCommonLibConfig;
import com.httplibrary.unit.ImLogUtil;
import com.httplibrary.unit.ImSPUtil;
import com.httplibrary.unit.ImageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP layer of the IM library: POSTs the parameters as a JSON body (files as multipart) with the
 * IM token, app key and device id in the headers, and hands the parsed reply to the listener on
 * the main thread, where its callers update their views.
 */
public class ImHttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = GsonUtil.gson();
    /**
     * The 15 s connect and 30 s read timeouts apply to every request, since all calls share this
     * client.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context c) {
        // The application context is kept so the static field does not hold an Activity; the
        // fallback covers a context that returns none.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        // Also moves the shared cache folder under the app's cache directory.
        ImageUtil.BASE_CACHE_DIR = new File(context.getCacheDir(), "ghome_im");
    }

    public static <T> void post(String url, ImSimpleImHttpListener<T> listener) {
        // The empty map is sent as the JSON body {}.
        post(url, new HashMap<String, Object>(), listener);
    }

    public static <T> void post(String url, Map<String, Object> params, ImSimpleImHttpListener<T> listener) {
        send(url, RequestBody.create(JSON, GsonUtil.objToString(params)), listener);
    }

    /** Uploads each file as a "file" part, with the parameters as form fields. */
    public static <T> void upload(String url, Map<String, Object> params, List<File> files, ImSimpleImHttpListener<T> listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Each value is sent as text through String.valueOf, so a null value becomes "null".
            body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (File f : files) {
            body.addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        send(url, body.build(), listener);
    }

    private static <T> void send(final String url, RequestBody body, final ImSimpleImHttpListener<T> listener) {
        if (ImCommonLibConfig.isDebugRequestUrl) {
            ImLogUtil.e("request: " + url);
        }
        Request.Builder request = new Request.Builder().url(url).post(body)
                .header("token", ImHttpUtil.TOKEN == null ? "" : ImHttpUtil.TOKEN);
        // Before init there is no context, so the device id header is left out.
        if (context != null) {
            request.header("deviceId", ImSPUtil.getString(context, "ghome_im_deviceId", ""));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                ImLogUtil.e(url + " " + e);
                // Transport failures reach the listener on the main thread with code -1 and the
                // exception message.
                MAIN.post(() -> fail(listener, -1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, because string() reads from the
                // network and the body can be consumed only once.
                final String text = response.body() == null ? "" : response.body().string();
                ImLogUtil.e(url + " -> " + text);
                // The HTTP status travels with the text, so failure results built in deliver carry
                // it.
                MAIN.post(() -> deliver(listener, response.code(), text));
            }
        });
    }

    private static <T> void deliver(ImSimpleImHttpListener<T> listener, int code, String text) {
        T result;
        try {
            // Parsed into the type taken from the listener subclass; malformed JSON throws a
            // RuntimeException, which leads to the "bad reply" failure.
            result = GSON.fromJson(text, listener.mType);
        } catch (RuntimeException e) {
            fail(listener, code, "bad reply");
            return;
        }
        // Success needs a result that is an ImBaseResultModel with code 1; a reply parsed into any
        // other type goes to onFailed.
        if (result instanceof ImBaseResultModel && ((ImBaseResultModel) result).getCode() == 1) {
            listener.onSucceed(result);
        } else if (result == null) {
            // Gson returns null for empty text, for example a reply with no body.
            fail(listener, code, "empty reply");
        } else {
            listener.onFailed(result);
        }
    }

    private static <T> void fail(ImSimpleImHttpListener<T> listener, int code, String desc) {
        // Builds a {code, desc} object and parses it into the listener's type, so onFailed
        // receives a T; any other fields of T keep their defaults.
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("desc", desc);
        listener.onFailed(GSON.<T>fromJson(json, listener.mType));
    }
}
