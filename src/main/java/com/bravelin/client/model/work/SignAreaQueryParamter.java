/*
 * Request parameters asking for the projects an employee has signed under one skill, keyed by
 * skillCode.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 查询签约区域: 某技能下员工签约的项目
 */
public class SignAreaQueryParamter extends BaseParamterModel {
	private String skillCode;

	public String getSkillCode() {
		return skillCode;
	}

	public void setSkillCode(String skillCode) {
		this.skillCode = skillCode;
	}
}
