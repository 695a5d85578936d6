/*
 * Has no setters or constructors, so its fields are filled only by reflective deserialization and
 * read through the getters.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 客户查询结果
 */
public class CustomerListResult extends BaseResultModel {
	/**
	 * Stays null if the data lacks it.
	 */
	private List<CustomerModel> result;

	public List<CustomerModel> getResult() { return result; }

	/**
	 * One matched customer; custId is a String here but a long in CustomerInInfo.
	 */
	public static class CustomerModel implements Serializable {
		private String custId;
		private String name;
		private String mobile;
		private String sex;
		private String houseName;

		public String getCustId() { return custId; }
		public String getName() { return name; }
		public String getMobile() { return mobile; }
		public String getSex() { return sex; }
		public String getHouseName() { return houseName; }
	}
}
