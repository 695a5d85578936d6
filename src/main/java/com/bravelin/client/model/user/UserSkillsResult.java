/*
 * Response model holding an ArrayList of UserSkillsInfo, while GetSignAreaAndSkillQueryResult
 * declares the same element type as a List.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.ArrayList;

public class UserSkillsResult extends BaseResultModel{
	private ArrayList<UserSkillsInfo> result;

	public ArrayList<UserSkillsInfo> getResult() {
		return result;
	}

	public void setResult(ArrayList<UserSkillsInfo> result) {
		this.result = result;
	}
};
