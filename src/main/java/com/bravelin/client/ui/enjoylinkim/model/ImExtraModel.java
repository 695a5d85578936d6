/*
 * Two-level bean: the outer object holds the nested sender info and a mark string, so in the JSON
 * userInfo is an object of its own rather than flat fields on the extra.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import java.io.Serializable;

/**
 * The extra (JSON) every sent message carries: the sender's name and head image.
 */
public class ImExtraModel implements Serializable {

    /**
     * Null until set, so reading the sender's name or head image means checking this first.
     */
    private ImExtraUserInfo userInfo;
    private String mark;

    public ImExtraUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ImExtraUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Static, so it can be created without an outer ImExtraModel instance.
     */
    public static class ImExtraUserInfo implements Serializable {
        private String name;
        private String headImg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

    }

}
