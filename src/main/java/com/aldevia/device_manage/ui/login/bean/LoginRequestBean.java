/*
 * Request bodies for two logins: account, password and source for the standard login, and account,
 * password and an integer terminal for the corporate auth login.
 */
package com.aldevia.device_manage.ui.login.bean;

public class LoginRequestBean {
    public String account;
    public String password;
    public String source;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static class CorpAuthRequest {
        public String account;
        public String password;
        public int terminal;
    }
}
