/*
 * Request body for changing the user's profile: a BaseParamterModel subclass carrying sex, mobile,
 * image URL, individualSign, email and specialty, plus channel and content. Each field is set on
 * its own, stays null until set, and is never checked here.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;

public class UserModifyParamter extends BaseParamterModel {

    private String sex;
    private String mobile;
    private String imageUrl;
    private String individualSign;
    private String email;
    private String specialty;
    /**
     * channel and content sit beside mobile here as in WeChatBindMobileParamter; both are plain
     * strings with no rule tying them to each other or to mobile.
     */
    private String channel;
    private String content;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIndividualSign() {
        return individualSign;
    }

    public void setIndividualSign(String individualSign) {
        this.individualSign = individualSign;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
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
}
