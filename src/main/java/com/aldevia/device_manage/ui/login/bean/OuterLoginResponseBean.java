package com.aldevia.device_manage.ui.login.bean;

public class OuterLoginResponseBean {
    public String accessToken;
}
