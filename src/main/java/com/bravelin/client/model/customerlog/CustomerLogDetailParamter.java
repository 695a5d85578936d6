/*
 * Request for one visit record's detail, identified by recordId, the only field it adds to the
 * base parameters.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户拜访记录详情
 */
public class CustomerLogDetailParamter extends BaseParamterModel {
	private String recordId;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
