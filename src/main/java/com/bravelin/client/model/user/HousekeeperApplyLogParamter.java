/*
 * Sends one id, held as a String and null until set, to ask for an application's review records.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 一次星级管家认证申请的审核记录
 */
public class HousekeeperApplyLogParamter extends BaseParamterModel {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
