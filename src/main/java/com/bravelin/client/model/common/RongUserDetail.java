/*
 * Serializable, so a user can be passed whole. employeeId is a primitive long, so 0 stands for
 * unset, while the String fields stay null until set.
 */
package com.bravelin.client.model.common;

import java.io.Serializable;

/**
 * A colleague as the IM operations return him: employee id, IM id, name, avatar and mobile.
 */
public class RongUserDetail implements Serializable {

	/**
	 * employeeId is a long and selfImId is a String, so comparing the two identifiers needs a
	 * conversion first.
	 */
	private long employeeId;

	private String selfImId;

	private String name;

	private String imageUrl;

	private String mobile;

	public long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(long employeeId) {
		this.employeeId = employeeId;
	}

	public String getSelfImId() {
		return selfImId;
	}

	public void setSelfImId(String selfImId) {
		this.selfImId = selfImId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
