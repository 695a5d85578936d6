/*
 * Reply for the group list query, holding the groups as a list of GroupData, the same type the
 * contact database package uses.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.contact.db.GroupData;

import java.util.List;

public class QueryGroupListResult extends BaseResultModel {

	/**
	 * Null when the reply had no such field or before setResult is called.
	 */
	private List<GroupData> result;

	public List<GroupData> getResult() {
		return result;
	}

	public void setResult(List<GroupData> result) {
		this.result = result;
	}
}
