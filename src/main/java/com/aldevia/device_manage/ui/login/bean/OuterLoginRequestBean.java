package com.aldevia.device_manage.ui.login.bean;

public class OuterLoginRequestBean {

    public static class Login {
    }

    public static class Payload {
    }
}
