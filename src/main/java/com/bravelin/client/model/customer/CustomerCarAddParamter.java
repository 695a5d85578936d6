/*
 * Holds ten String fields, all null until set; no setter checks, trims or converts its value, so
 * formats are left entirely to the caller.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 新增或修改客户车辆
 */
public class CustomerCarAddParamter extends BaseParamterModel {
	/**
	 * custId and custCode both name the customer; the class derives neither from the other.
	 */
	private String custId;
	private String custCode;
	/**
	 * A String here, while CustomerInInfo keeps carId as a long, so a value taken from there needs
	 * converting.
	 */
	private String carId;
	private String plateNumber;
	private String brand;
	private String carModel;
	private String color;
	private String mainDriver;
	private String insuranceCompany;
	/**
	 * Plain text; no date parsing happens here.
	 */
	private String insuredDate;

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

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMainDriver() {
		return mainDriver;
	}

	public void setMainDriver(String mainDriver) {
		this.mainDriver = mainDriver;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public String getInsuredDate() {
		return insuredDate;
	}

	public void setInsuredDate(String insuredDate) {
		this.insuredDate = insuredDate;
	}
}
