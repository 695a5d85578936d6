/*
 * Builds one OkHttpClient and the ApiService made from it on first use, and keeps both for every
 * caller through a synchronized singleton.
 */
package com.bravelin.client.model.http;

import android.content.Context;

import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.model.util.OkHttpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds the one OkHttp client and the Retrofit ApiService. Every call passes its full URL, so the
 * base URL only has to be a valid one.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private OkHttpClient okHttpClient;
    private ApiService apiService;

    private RetrofitClient() {
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * The context is not used; calling init only builds the client and the service before the
     * first request.
     */
    public void init(Context context) {
        getApiService();
    }

    /**
     * Synchronized so that concurrent first calls build one client. Every request gets 30-second
     * connect, read and write limits and passes through OkHttpInterceptor.
     */
    public synchronized ApiService getApiService() {
        if (apiService == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new OkHttpInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(ServerConfig.SERVER_URL)
                    .client(okHttpClient)
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * okHttpClient stays null until the service is built, hence the call first.
     */
    public OkHttpClient getOkHttpClient() {
        getApiService();
        return okHttpClient;
    }
}
