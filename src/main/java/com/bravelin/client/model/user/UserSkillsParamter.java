package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

public class UserSkillsParamter extends BaseParamterModel {
//	 状态(选填)，默认 02
//	 01 未启用, 02 启用, 04 失效, 08 审核不通过, 16 审核中, 32 草稿
	private String status = "02";

	/**
	 * The codes listed above double at each step. The value is kept as a two-digit string such as
	 * "02".
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
