/*
 * Request for a password reset, carrying a mobile number, type, channel, content and a new
 * password entered twice. Every field is a string that stays null until it is set.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class ForGetPassParamter extends BaseParamterModel {

    private String mobile;
    private String type;
    private String channel;
    private String content;
    /**
     * Nothing in this class compares password with repeatPassword. Any match check must happen
     * before the request is sent.
     */
    private String password;
    private String repeatPassword;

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
}
