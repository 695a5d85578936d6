package com.pelvetra.imlibrary.model;

/**
 * Parameters of the public-account requests.
 */
public class ImPublicServiceRequestInfo {
    private String platform;
    private String accountId;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
