package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * Reply of the "userDetail" operation: the colleague behind an IM id.
 */
public class PersonalSettingResult extends BaseResultModel {

	private RongUserDetail result;

	public RongUserDetail getResult() {
		return result;
	}

	public void setResult(RongUserDetail result) {
		this.result = result;
	}
}
