/*
 * Request body that carries only the project code whose grid list is requested.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 项目的网格列表 (getGridList)
 */
public class CustomerInterviewServiceParamter extends BaseParamterModel {
	private String projectCode;

	public void setProjectCode(String projectCode) { this.projectCode = projectCode; }
}
