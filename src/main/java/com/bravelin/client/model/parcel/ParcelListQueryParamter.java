/*
 * Request body for the paged parcel list, holding a search code, a mobile number and a paging id,
 * all as Strings.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 包裹列表查询: 按取件码或手机号, id 为上一页最后一条的 id(分页)
 */
public class ParcelListQueryParamter extends BaseParamterModel {
	private String code;
	private String mobile;
	/**
	 * The class keeps no paging state, so the caller must copy the id in before each further
	 * request.
	 */
	private String id;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
