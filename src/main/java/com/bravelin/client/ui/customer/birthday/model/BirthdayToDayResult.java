/*
 * Reply of the birthday list. result wraps a ResultBean whose results list holds one ResultsBean
 * per customer, with house, region, relation, name, contact, sex, age, birthday, certificate and
 * the registration flag.
 */
package com.bravelin.client.ui.customer.birthday.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 客户生日列表 (app/bravelin/customer/birthday/list): one page of customers.
 */
public class BirthdayToDayResult extends BaseResultModel {
	/**
	 * Stays null until it is set, so it must be checked before results is read.
	 */
	private ResultBean result;

	public ResultBean getResult() { return result; }
	public void setResult(ResultBean result) { this.result = result; }

	public static class ResultBean implements Serializable {
		private List<ResultsBean> results;

		public List<ResultsBean> getResults() { return results; }
		public void setResults(List<ResultsBean> results) { this.results = results; }
	}

	/**
	 * 一位客户: 房屋, 身份, 姓名, 年龄, 生日, 是否注册想家
	 */
	public static class ResultsBean implements Serializable {
		private String houseName;
		private String regionName;
		private String relationType;
		private String userName;
		private String mobile;
		private String sex;
		/**
		 * Age and birthday stay strings as delivered and are never parsed into numbers or dates
		 * here.
		 */
		private String age;
		private String birthDay;
		private String certificateId;
		/**
		 * A primitive, so an absent flag reads as false.
		 */
		private boolean whetherGhome;

		public String getHouseName() { return houseName; }
		public String getRegionName() { return regionName; }
		public String getRelationType() { return relationType; }
		public String getUserName() { return userName; }
		public String getMobile() { return mobile; }
		public String getSex() { return sex; }
		public String getAge() { return age; }
		public String getBirthDay() { return birthDay; }
		public String getCertificateId() { return certificateId; }
		public boolean getWhetherGhome() { return whetherGhome; }
	}
}
