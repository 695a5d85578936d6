package com.aldevia.device_manage.ui.login.data;

public class LoginRepository {

    public static void getInstance(LoginDataSource a) {
        
    }
}
