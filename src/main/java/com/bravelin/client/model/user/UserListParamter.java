/*
 * Request parameter carrying a keyword and a work status string.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * Description:管家列表
 */
public class UserListParamter extends BaseParamterModel {
//	workStatus:具体状态
	private String keyWord;
	/**
	 * Both are plain Strings with no checks; each stays null unless its setter is called.
	 */
	private String workStatus;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
}
