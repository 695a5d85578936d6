/*
 * Request body for the house add-or-modify call, which CustomerHouseAddSource turns into JSON with
 * GsonUtil. Every field is a String except propertyArea. The accessors store and return values
 * unchanged, with no checks.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

public class CustomerHouseAddParamter extends BaseParamterModel{
	/**
	 * Same key that CustomerHouseDeteleParamter sends on its own for a delete, and that
	 * CustomerHouseModel carries.
	 */
	private String custHouseId ;
	/**
	 * custId and custCode are separate fields; nothing here checks that they agree.
	 */
	private String custId ;
	private String houseCode ;
	private String houseId ;
	private String relationType ;
	private String spaceType ;
	/**
	 * A primitive double, so it is 0.0 when never set, and an unset area cannot be told apart from
	 * a real zero.
	 */
	private double propertyArea ;
	private String decorationType ;
	private String useStatus ;
	private String decorationStyle ;
	/**
	 * deliveryDate and dwellDate are plain Strings passed on as set; no date format is parsed or
	 * enforced here.
	 */
	private String deliveryDate ;
	private String custCode ;
	private String dwellDate ;
	private String remark ;
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCustHouseId() {
		return custHouseId;
	}
	public void setCustHouseId(String custHouseId) {
		this.custHouseId = custHouseId;
	}
	public String getCustId() {
		return custId;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public String getCustCode() {
		return custCode;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public String getHouseId() {
		return houseId;
	}
	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}
	public String getHouseCode() {
		return houseCode;
	}
	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}
	public String getRelationType() {
		return relationType;
	}
	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}
	public String getSpaceType() {
		return spaceType;
	}
	public void setSpaceType(String spaceType) {
		this.spaceType = spaceType;
	}
	public double getPropertyArea() {
		return propertyArea;
	}
	public void setPropertyArea(double propertyArea) {
		this.propertyArea = propertyArea;
	}
	public String getDecorationType() {
		return decorationType;
	}
	public void setDecorationType(String decorationType) {
		this.decorationType = decorationType;
	}
	public String getUseStatus() {
		return useStatus;
	}
	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}
	public String getDecorationStyle() {
		return decorationStyle;
	}
	public void setDecorationStyle(String decorationStyle) {
		this.decorationStyle = decorationStyle;
	}
	public String getDeliveryDate() {
		return deliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	public String getDwellDate() {
		return dwellDate;
	}
	public void setDwellDate(String dwellDate) {
		this.dwellDate = dwellDate;
	}
	
	
}
