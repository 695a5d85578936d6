/*
 * Request holder for a passcode call, with ten String fields. They cover the mobile number, a type
 * and a channel, free content, a password and its repetition, app and device version data, and
 * wxOpenid. Each is null until set, and the setters store values unchanged.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class GetPasscodeParamter extends BaseParamterModel {

    private String mobile;
    /**
     * type and channel are free Strings, and this class does not restrict them to any set of
     * values.
     */
    private String type;
    private String channel;
    private String content;
    /**
     * password and repeatPassword are separate fields that this class never compares with each
     * other.
     */
    private String password;
    private String repeatPassword;
    /**
     * appVersion, mobileOs and mobileVersion are not filled automatically, unlike version in
     * CheckVersionParamter, so the caller sets them.
     */
    private String appVersion;
    private String mobileOs;
    private String mobileVersion;
    private String wxOpenid;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepeatPassword() {
        return repeatPassword;
    }

    public void setRepeatPassword(String repeatPassword) {
        this.repeatPassword = repeatPassword;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }
}
