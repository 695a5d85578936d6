/*
 * Parameter object for fetching one group's detail: a fixed path of groupDetail, which has no
 * setter, plus the groupId the caller sets.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取群详情接口
 */
public class GroupDetailParamter extends BaseParamterModel {

	private String path = "groupDetail";

	/**
	 * 群ID
	 */
	private String groupId;

	public String getPath() {
		return path;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
