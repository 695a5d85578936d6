/*
 * Parameter object for leaving or removing members from a group; path is fixed to quit with no
 * setter, and the other fields are plain strings set by the caller before the object is serialised
 * and sent.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 退出群成员接口
 */
public class ExitGroupParamter extends BaseParamterModel {
	/**
	 * Read-only and initialised per instance, so each request built from this class carries quit
	 * as its path.
	 */
	private String path = "quit";

	/**
	 * 群号
	 */
	private String groupId;

	/**
	 * 退出群成员ID，多个用,分隔
	 */
	private String userIdStr;

	/**
	 * 群主ID
	 */
	private String manager;

	/**
	 * 自己的IMID
	 */
	private String selfImId;

	public String getSelfImId() {
		return selfImId;
	}

	public void setSelfImId(String selfImId) {
		this.selfImId = selfImId;
	}

	public String getPath() {
		return path;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserIdStr() {
		return userIdStr;
	}

	public void setUserIdStr(String userIdStr) {
		this.userIdStr = userIdStr;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

}
