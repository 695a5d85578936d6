/*
 * Carries the list of QueryAddrByMobile entries in result, alongside the fields that
 * BaseResultModel supplies to every response.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 查询派件地址
 */
public class QueryAddrByMobileResult extends BaseResultModel {
	private List<QueryAddrByMobile> result;

	public List<QueryAddrByMobile> getResult() {
		return result;
	}

	public void setResult(List<QueryAddrByMobile> result) {
		this.result = result;
	}

}
