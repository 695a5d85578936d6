package com.aldevia.device_manage.ui.login.bean;

public class LoginRequestBean {
    public String account;
    public String password;
    public String source;

    public void setAccount(String a) {
        this.account = a;
    }

    public void setPassword(String a) {
        this.password = a;
    }

    public void setSource(String a) {
        this.source = a;
    }

    public static class CorpAuthRequest {
        public String account;
        public String password;
        public int terminal;
    }
}
