package com.aldevia.device_manage.ui.login.data;

public class LoginDataSource {
}
