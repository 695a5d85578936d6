/*
 * Holds a code and state pair, each set through its setter and read through its getter, with no
 * checks.
 */
package com.bravelin.client.model.user;

import java.io.Serializable;

/**
 * 微信授权登录的返回(SendAuth.Resp 的 JSON), 取其中的授权码
 */
public class WeChatLoginModel implements Serializable {
	private String code;
	private String state;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
