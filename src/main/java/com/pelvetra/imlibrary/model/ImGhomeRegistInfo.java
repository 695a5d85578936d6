package com.pelvetra.imlibrary.model;

/**
 * Registration parameters of ImRegisterRequest.
 */
public class ImGhomeRegistInfo {
    private String userId;
    private String name;
    private String avatar;
    private String extra;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
