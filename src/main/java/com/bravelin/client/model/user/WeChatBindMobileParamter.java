/*
 * Request body that pairs a mobile number with a WeChat openid: a BaseParamterModel subclass
 * carrying mobile, content, wxOpenid and type, plus the client's channel, app version, OS and OS
 * version. Every field is a String set through its setter with no validation.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class WeChatBindMobileParamter extends BaseParamterModel {

    private String mobile;
    private String content;
    private String wxOpenid;
    private String type;
    private String channel;
    /**
     * appVersion, mobileOs and mobileVersion have no defaults, so they stay null unless the caller
     * fills them before sending.
     */
    private String appVersion;
    private String mobileOs;
    private String mobileVersion;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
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
}
