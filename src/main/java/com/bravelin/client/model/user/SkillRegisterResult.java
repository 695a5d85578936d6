/*
 * Response model whose result reuses the nested SkillRegisterParamter.SkillRegister type, so
 * changing that class also changes what this result holds.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

public class SkillRegisterResult extends BaseResultModel {
	private SkillRegisterParamter.SkillRegister result;

	public SkillRegisterParamter.SkillRegister getResult() {
		return result;
	}

	public void setResult(SkillRegisterParamter.SkillRegister result) {
		this.result = result;
	}
}
