/*
 * Carries a customer's basic profile as 29 String fields, each null until set. No setter checks,
 * trims or converts, so codes, dates and numbers reach the request in whatever form the caller
 * supplies.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 修改客户基本资料
 */
public class CustomerNewEditParamter extends BaseParamterModel {
	/**
	 * custId, custCode and custDetailId are three separate keys; the class fills none from
	 * another.
	 */
	private String custId;
	private String custCode;
	private String custDetailId;
	/**
	 * name and sex use the same field names as CustomerListResult.CustomerModel, so a list row's
	 * values copy across directly.
	 */
	private String name;
	private String sex;
	/**
	 * The matching value is called mobile on CustomerModel and ContactData, so copying it means
	 * mapping that name.
	 */
	private String mainMobile;
	/**
	 * Separate from mainMobile; neither is checked for digits or length.
	 */
	private String homePhone;
	/**
	 * Not validated as an address.
	 */
	private String email;
	/**
	 * A String; no date format is enforced here.
	 */
	private String birthDate;
	/**
	 * certificateType and certificateId are independent Strings; nothing ties the id's format to
	 * its type.
	 */
	private String certificateType;
	private String certificateId;
	private String educateLevel;
	/**
	 * A String rather than a boolean, so whatever code the caller uses passes through.
	 */
	private String isMarried;
	private String religiousBelief;
	private String politicalStatus;
	private String nativePlace;
	private String profession;
	private String workingAddr;
	private String houseHold;
	/**
	 * healthStatus and bloodType are free Strings, as are the preference fields below.
	 */
	private String healthStatus;
	private String bloodType;
	private String characterTrait;
	private String hobby;
	/**
	 * circle and neighborhood are plain Strings with no structure imposed by this class.
	 */
	private String circle;
	private String neighborhood;
	/**
	 * financeType, payPreference and tourismPreference are all Strings held as given, with no list
	 * of allowed values here.
	 */
	private String financeType;
	private String payPreference;
	private String tourismPreference;
	/**
	 * A count held as a String, so "2", "" and null all pass unchanged; no parsing happens here.
	 */
	private String petQuantity;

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

	public String getCustDetailId() {
		return custDetailId;
	}

	public void setCustDetailId(String custDetailId) {
		this.custDetailId = custDetailId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMainMobile() {
		return mainMobile;
	}

	public void setMainMobile(String mainMobile) {
		this.mainMobile = mainMobile;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}

	public String getEducateLevel() {
		return educateLevel;
	}

	public void setEducateLevel(String educateLevel) {
		this.educateLevel = educateLevel;
	}

	public String getIsMarried() {
		return isMarried;
	}

	public void setIsMarried(String isMarried) {
		this.isMarried = isMarried;
	}

	public String getReligiousBelief() {
		return religiousBelief;
	}

	public void setReligiousBelief(String religiousBelief) {
		this.religiousBelief = religiousBelief;
	}

	public String getPoliticalStatus() {
		return politicalStatus;
	}

	public void setPoliticalStatus(String politicalStatus) {
		this.politicalStatus = politicalStatus;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getWorkingAddr() {
		return workingAddr;
	}

	public void setWorkingAddr(String workingAddr) {
		this.workingAddr = workingAddr;
	}

	public String getHouseHold() {
		return houseHold;
	}

	public void setHouseHold(String houseHold) {
		this.houseHold = houseHold;
	}

	public String getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(String healthStatus) {
		this.healthStatus = healthStatus;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getCharacterTrait() {
		return characterTrait;
	}

	public void setCharacterTrait(String characterTrait) {
		this.characterTrait = characterTrait;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public void setNeighborhood(String neighborhood) {
		this.neighborhood = neighborhood;
	}

	public String getFinanceType() {
		return financeType;
	}

	public void setFinanceType(String financeType) {
		this.financeType = financeType;
	}

	public String getPayPreference() {
		return payPreference;
	}

	public void setPayPreference(String payPreference) {
		this.payPreference = payPreference;
	}

	public String getTourismPreference() {
		return tourismPreference;
	}

	public void setTourismPreference(String tourismPreference) {
		this.tourismPreference = tourismPreference;
	}

	public String getPetQuantity() {
		return petQuantity;
	}

	public void setPetQuantity(String petQuantity) {
		this.petQuantity = petQuantity;
	}
}
