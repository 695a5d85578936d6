/*
 * Decides, after a response comes back, whether its request should be resent with another access
 * token. invoke reads a 403 body for the token-expired error codes, then either reuses a token
 * another thread has already stored or calls the refresh endpoint synchronously and saves the new
 * tokens through the auth provider. The result is left in mIsIntercepted and mNewRequest for the
 * caller to read, so one instance serves one response.
 */
package com.aldevia.device_manage.saas.http.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.aldevia.device_manage.http.model.XLinkRestfulError;
import com.aldevia.device_manage.saas.http.XLinkApiManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Call;

public class AccessTokenInterceptor {
    private static final String TAG = "RequestInterceptor";
    private static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");
    public XLinkAuthService.Builder.AuthProvider mProvider;
    public boolean mIsIntercepted;
    public Request mNewRequest;

    public AccessTokenInterceptor(XLinkAuthService.Builder.AuthProvider authProvider) {
        mProvider = authProvider;
    }

    public boolean isIntercepted() {
        return mIsIntercepted;
    }

    public Request getNewRequest() {
        return mNewRequest;
    }

    /**
     * Returns this so the caller can chain the getters. Every path that builds no new request
     * falls through to the end and clears mIsIntercepted: non-403 codes, unparseable bodies, other
     * error codes, an empty refresh token, and a failed refresh.
     */
    public AccessTokenInterceptor invoke(Request originRequest, Response response) throws IOException {
        if (response.code() == 403) {
            Log.d(TAG, "access token 403. response.code():" + response.code());
            XLinkRestfulError.ErrorWrapper errorWrapper;
            try {
                errorWrapper = new Gson().fromJson(cloneBodyOfResponse(response), XLinkRestfulError.ErrorWrapper.class);
            } catch (JsonParseException e) {
                // A body that is not the expected JSON is handled like a 403 with no error code,
                // so no refresh is tried.
                errorWrapper = null;
            }
            XLinkRestfulError.ErrorWrapper.Error error = errorWrapper == null ? null : errorWrapper.error;
            // error codes meaning the access token is invalid or expired
            if (error != null && (error.code == XLinkRestfulError.ACCESS_TOKEN_EXPIRED
                    || error.code == XLinkRestfulError.ACCESS_TOKEN_REFRESH)) {
                Log.d(TAG, "access token invaild. now checking user info");

                // Locking on the class rather than the instance serialises refreshes across all
                // instances, since the caller makes a new one per response.
                synchronized (AccessTokenInterceptor.class) {
                String sentToken = response.request().header("Access-Token");
                String currentToken = mProvider.getAccessToken();
                // If a request sent with token A waits here while another thread refreshes and
                // stores B, then A differs from B. This request is retried with B, and the refresh
                // token is not spent twice.
                if (sentToken != null && !TextUtils.isEmpty(currentToken) && !currentToken.equals(sentToken)) {
                    // another request already refreshed the token; retry with the stored one
                    mNewRequest = originRequest.newBuilder()
                            .header("Access-Token", currentToken)
                            .build();
                    mIsIntercepted = true;
                    return this;
                }
                String refreshToken = mProvider.getRefreshToken();
                if (!TextUtils.isEmpty(refreshToken)) {
                    // refresh the token
                    Log.d(TAG, "access token expired. now refreshing token");

                    XLinkAuthService.RefreshTokenRequest refreshTokenRequest = new XLinkAuthService.RefreshTokenRequest();
                    refreshTokenRequest.refresh_token = mProvider.getRefreshToken();

                    Call<XLinkAuthService.RefreshTokenResponse> call;
                    // An empty member id selects the user refresh endpoint; any other value
                    // selects the corp one.
                    if (TextUtils.isEmpty(mProvider.getMid())) {
                        call = XLinkApiManager.getInstance().getAuthService().requestRefreshToken(
                                mProvider.getAccessToken(),
                                refreshTokenRequest);
                    } else {
                        call = XLinkApiManager.getInstance().getAuthService().requestCorpRefreshToken(
                                mProvider.getAccessToken(),
                                refreshTokenRequest);

                    }

                    try {
                        retrofit2.Response refreshResponse = call.execute();
                        if (refreshResponse.isSuccessful()) {
                            Log.d(TAG, "auth success.");
                            mProvider.setAccessToken(((XLinkAuthService.RefreshTokenResponse) refreshResponse.body()).access_token);
                            mProvider.setRefreshToken(((XLinkAuthService.RefreshTokenResponse) refreshResponse.body()).refresh_token);
                            mProvider.setTokenExpiredTime(((XLinkAuthService.RefreshTokenResponse) refreshResponse.body()).expire_in);

                            // re-send request with new token
                            String token = ((XLinkAuthService.RefreshTokenResponse) refreshResponse.body()).access_token;
                            mNewRequest = originRequest.newBuilder()
                                    .header("Access-Token", token)
                                    .build();
                            mIsIntercepted = true;
                            return this;
                        } else {
                            mProvider.onNeedAuth();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "requestRefreshToken: ", e);
                        mProvider.onNeedAuth();
                    }
                }
                }
            }
        }
        mIsIntercepted = false;
        return this;
    }

    /**
     * Buffers the whole body and reads a clone of the buffer, so the bytes stay in the source and
     * the caller can still read the same response. A read failure yields an empty string, from
     * which no error code is read.
     */
    public String cloneBodyOfResponse(Response response) {
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            return "";
        }
        Buffer buffer = source.buffer();
        Buffer bufferClone = buffer.clone();
        String content = bufferClone.readString(CHARSET_UTF8);
        return content;
    }

}
