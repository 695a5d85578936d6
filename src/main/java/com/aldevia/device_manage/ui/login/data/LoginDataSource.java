package com.aldevia.device_manage.ui.login.data;

/**
 * 登录的数据来源（登录请求由 LoginSubscribe 发出）
 */
public class LoginDataSource {
}
