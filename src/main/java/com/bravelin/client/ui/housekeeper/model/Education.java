/*
 * A value pair of an education label and its code, fixed at construction and Serializable, so it
 * can be written as part of an object graph.
 */
package com.bravelin.client.ui.housekeeper.model;

import java.io.Serializable;

/**
 * 学历选项: 名称及编码
 */
public class Education implements Serializable {
	private String educationName;
	private String educationCode;
	/**
	 * The only constructor needs both values; with no no-argument constructor, anything that
	 * instantiates through a default constructor cannot create it.
	 */
	public Education(String educationName, String educationCode) {
		this.educationName = educationName;
		this.educationCode = educationCode;
	}

	public String getEducationName() {
		return educationName;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}

	public String getEducationCode() {
		return educationCode;
	}

	public void setEducationCode(String educationCode) {
		this.educationCode = educationCode;
	}
}
