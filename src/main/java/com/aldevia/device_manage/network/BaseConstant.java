package com.aldevia.device_manage.network;

/**
 * 网络请求用到的公共值
 */
public class BaseConstant {
    /**
     * 当前登录的 Access-Token，每个请求都带在请求头里
     */
    public static String TOKEN = "";
}
