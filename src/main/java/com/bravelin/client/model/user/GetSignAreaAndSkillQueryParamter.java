package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 查询签约区域及签约技能: the employee's projects and the skills signed in each.
 */
public class GetSignAreaAndSkillQueryParamter extends BaseParamterModel {
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
