package com.bravelin.client.model.base;

import java.io.Serializable;

/**
 * Every reply of the server: code 10000 is success, any other code comes with desc.
 */
public class BaseResultModel implements Serializable {

	private int code;
	private String desc;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
