package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 个人信息查询参数: the operation of im/v2/operation.do ("userDetail" by IM id) or of
 * EnjoyBaseSource ("ghome/userInfo" by user id).
 */
public class PersonalSettingParamter extends BaseParamterModel {

	private String path;

	private String selfImId;

	private String userIdStr;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSelfImId() {
		return selfImId;
	}

	public void setSelfImId(String selfImId) {
		this.selfImId = selfImId;
	}

	public String getUserIdStr() {
		return userIdStr;
	}

	public void setUserIdStr(String userIdStr) {
		this.userIdStr = userIdStr;
	}
}
