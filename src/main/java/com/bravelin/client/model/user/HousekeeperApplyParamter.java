/*
 * Collects the fields of a star-housekeeper application: the operation, employee and certificate
 * it belongs to, the applicant's name and company, work and entry dates, education and a URL to an
 * education picture. The two ids are ints and every other field is a String, so an unset
 * operationId or employeeId reads as 0 rather than null. Nothing here validates or formats the
 * values before sending.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 提交星级管家认证申请
 */
public class HousekeeperApplyParamter extends BaseParamterModel {
	private int operationId;
	private int employeeId;
	/**
	 * Kept as a String, unlike the int ids above, which matches the certificateId in
	 * HousekeeperSignUpParamter and HousekeeperinfoParamter.
	 */
	private String certificateId;
	private String name;
	private String companyCode;
	private String companyName;
	private String workingDate;
	private String entryDate;
	private String education;
	/**
	 * Holds only a link as text; this class keeps no image bytes.
	 */
	private String educationPicUrl;

	public int getOperationId() {
		return operationId;
	}

	public void setOperationId(int operationId) {
		this.operationId = operationId;
	}

	public int getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(int employeeId) {
		this.employeeId = employeeId;
	}

	public String getCertificateId() {
		return certificateId;
	}

	public void setCertificateId(String certificateId) {
		this.certificateId = certificateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getWorkingDate() {
		return workingDate;
	}

	public void setWorkingDate(String workingDate) {
		this.workingDate = workingDate;
	}

	public String getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducationPicUrl() {
		return educationPicUrl;
	}

	public void setEducationPicUrl(String educationPicUrl) {
		this.educationPicUrl = educationPicUrl;
	}
}
