/*
 * Carries a login method code and its value; the constructor is the only place that sets them, and
 * there are no setters.
 */
package com.bravelin.client.model.user;

/**
 * 第三方登录回调事件: code 为登录方式(1 微信), value 为授权码
 */
public class ThirdLoginEvent {
	private int code;
	private String value;

	public ThirdLoginEvent(int code, String value) {
		this.code = code;
		this.value = value;
	}

	public int getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}
}
