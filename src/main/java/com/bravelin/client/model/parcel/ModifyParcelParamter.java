/*
 * Request body for changing one parcel's status, carrying two identifiers, the operation code and
 * a description, each a String with plain accessors and no validation.
 */
package com.bravelin.client.model.parcel;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 包裹状态修改: operateType "02" 领取, "03" 退回(operateDesc 为退回原因)
 */
public class ModifyParcelParamter extends BaseParamterModel {
	/**
	 * id and parcelId are held separately, and neither setter copies its value into the other.
	 */
	private String id;
	private String parcelId;
	private String operateType;
	/**
	 * Stays null unless set; the class does not require it for any operateType.
	 */
	private String operateDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParcelId() {
		return parcelId;
	}

	public void setParcelId(String parcelId) {
		this.parcelId = parcelId;
	}

	public String getOperateType() {
		return operateType;
	}

	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperateDesc() {
		return operateDesc;
	}

	public void setOperateDesc(String operateDesc) {
		this.operateDesc = operateDesc;
	}
}
