package com.pelvetra.imlibrary.model;

/**
 * Login parameters of ImAuthRequest.
 */
public class ImGhomeLoginInfo {
    private String rongId;

    public String getRongId() {
        return rongId;
    }

    public void setRongId(String rongId) {
        this.rongId = rongId;
    }
}
