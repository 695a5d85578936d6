package com.aldevia.device_manage.ui.login.bean;

public class LoginResponseBean {

    public static class CorpAuthResponse {
        public String accessToken;
        public String memberId;
    }
}
