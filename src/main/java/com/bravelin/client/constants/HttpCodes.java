package com.bravelin.client.constants;

/**
 * 请求返回码
 */
public class HttpCodes {
    /**
     * 登录过期
     */
    public static final int LOGIN_EXPIRED = -10001;
    /**
     * Key过期
     */
    public static final int KEY_EXPIRED = -6;
    /**
     * 成功
     */
    public static final int SUCCESS = 10000;

}
