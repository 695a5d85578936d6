/*
 * Static front for HTTP calls: init passes the context to RetrofitClient.getInstance(), get
 * overloads pass a non-null parameter map to RequestWrapper.get, and post overloads fill in
 * defaults down to one five-argument post that adds a head map and calls RequestWrapper.doPost.
 */
package com.bravelin.client.model.http;

import android.content.Context;

import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.model.util.MD5Util;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HttpClient {
    public static void init(Context context) {
        RetrofitClient.getInstance().init(context);
    }

    public static <T> Call<ResponseBody> get(String url, SimpleHttpListener<T> callback) {
        return get(url, null, callback);
    }

    /**
     * A null map becomes an empty HashMap; get defaults isPostLogin to false while post defaults
     * it to true.
     */
    public static <T> Call<ResponseBody> get(String url, Map<String, Object> param, SimpleHttpListener<T> callback) {
        if (param == null)
            param = new HashMap<>();
        return RequestWrapper.get(url, param, false, callback);
    }
    
    public static <T> Call<ResponseBody> get(String url, Map<String, Object> param, boolean isPostLogin, SimpleHttpListener<T> callback) {
    	if (param == null)
    		param = new HashMap<>();
    	return RequestWrapper.get(url, param, isPostLogin, callback);
    }
    
    
    /**
     * Sends no parameters with isPostLogin false and isPostLoginCmd true, and drops the returned
     * Call, so the caller cannot cancel it.
     */
    public static <T> void get3desKey(String url, SimpleHttpListener<T> callback) {
        post(url, null, false, true, callback);
    }


    public static <T> Call<ResponseBody> post(String url, SimpleHttpListener<T> callback) {
        return post(url, true, callback);
    }

    public static <T> Call<ResponseBody> post(String url, boolean isPostLogin, SimpleHttpListener<T> callback) {
        return post(url, null, isPostLogin, callback);
    }

    public static <T> Call<ResponseBody> post(String url, Map<String, Object> param, SimpleHttpListener<T> callback) {
        return post(url, param, true, callback);
    }

    public static <T> Call<ResponseBody> post(String url, Map<String, Object> param, boolean isPostLogin, SimpleHttpListener<T> callback) {
        return post(url, param, isPostLogin, false, callback);
    }
    
    public static <T> Call<ResponseBody> post(String url, Map<String, Object> param, boolean isPostLogin, boolean isPostLoginCmd, SimpleHttpListener<T> callback) {
        if (param == null)
            param = new HashMap<>();
        // This changes the caller's map in place, replacing any existing head entry; setHeader
        // reads the map before the entry is added.
        param.put("head", setHeader(param));
        return RequestWrapper.doPost(url, param, isPostLogin, isPostLoginCmd, callback);
    }


    private static Map<String, Object> setHeader(Map<String, Object> param) {
        Map<String, Object> head = new HashMap<>();
        // The map's IDs are used only if both userId and sessionId keys exist; with just one
        // present, both come from HttpUtil.
        if (param == null || !param.containsKey("userId") || !param.containsKey("sessionId")) {
            head.put("sessionId", HttpUtil.SESSION_ID);
            head.put("userId", HttpUtil.USER_ID);
        } else {
            head.put("sessionId", param.get("sessionId"));
            head.put("userId", param.get("userId"));
        }
        long timestamp = System.currentTimeMillis();
        // The token always hashes HttpUtil's IDs, whichever branch ran; with SESSION_ID s, DES_KEY
        // k, USER_ID u and time 1000 it is the MD5 of s + k + u + 1000, and the same timestamp is
        // sent.
        head.put("token", MD5Util.getMD5Str(HttpUtil.SESSION_ID + HttpUtil.DES_KEY + HttpUtil.USER_ID + timestamp));
        head.put("timestamp", timestamp);
        head.put("deviceInfo", HttpUtil.DEVICE_INFO);
        head.put("macId", HttpUtil.MAC_ID);
        return head;
    }
}
