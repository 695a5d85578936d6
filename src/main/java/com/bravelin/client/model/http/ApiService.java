/*
 * Retrofit service whose every method takes the full target address per call through @Url and
 * returns the raw ResponseBody, so turning the reply into a model is left to the caller.
 */
package com.bravelin.client.model.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Each map entry becomes one multipart part named by its key.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String name, @PartMap Map<String, RequestBody> file);

    @POST
    Call<ResponseBody> post(@Header("Accept-Encoding") String encoding, @Url String url, @Body RequestBody body);

    /**
     * Each map entry is added to the address as a query parameter.
     */
    @GET
    Call<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> param);

}
