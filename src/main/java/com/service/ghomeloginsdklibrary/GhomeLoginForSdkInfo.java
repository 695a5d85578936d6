/*
 * Parcelable holder for a login result's access token, success flag and failure code, so the
 * result can cross component boundaries inside a Parcel.
 */
package com.service.ghomeloginsdklibrary;

import app.login.sdk.GhomeLoginForSdkInfoCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class GhomeLoginForSdkInfo implements Parcelable {

    public String accessToken;//登录令牌
    public String isSuccess;//是否成功
    public String failcode;//失败码
    public String getAccessToken() {
        return accessToken;
    }

    public String getFailcode() {
        return failcode;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setFailcode(String failcode) {
        this.failcode = failcode;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them (token, success flag,
     * failure code); changing the order on only one side would mix up the values.
     */
    public GhomeLoginForSdkInfo(Parcel in) {

        accessToken = in.readString();
        isSuccess = in.readString();
        failcode = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<GhomeLoginForSdkInfo> CREATOR =new GhomeLoginForSdkInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(accessToken);
        dest.writeString(isSuccess);
        dest.writeString(failcode);
    }
}
