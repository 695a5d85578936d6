/*
 * Holds the reply listing the customers under a house. Each UnderUnityUser keeps a customer's
 * identifiers, contact details, registration flag, relation to the house and business form, all as
 * strings.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房屋下的客户
 */
public class UnderUnityViewUserResult extends BaseResultModel {
	/**
	 * This may be null when not set, so check it before use.
	 */
	private List<UnderUnityUser> result;

	public List<UnderUnityUser> getResult() {
		return result;
	}

	public void setResult(List<UnderUnityUser> result) {
		this.result = result;
	}

	/**
	 * 一位客户; isRegister "1" 已注册
	 */
	public static class UnderUnityUser implements Serializable {
		/**
		 * custId and custCode are two separate identifiers. Code that looks a customer up must use
		 * the one the matching request expects.
		 */
		private String custId;
		private String custCode;
		private String name;
		private String mobile;
		/**
		 * sex, relationType and commercialForm are raw strings. This class defines no code values
		 * for them.
		 */
		private String sex;
		/**
		 * This is a string, not a boolean. Comparing it with "1" follows the class comment, and
		 * any other value, including null, means the customer is not marked as registered.
		 */
		private String isRegister;
		private String relationType;
		private String commercialForm;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getIsRegister() {
			return isRegister;
		}

		public void setIsRegister(String isRegister) {
			this.isRegister = isRegister;
		}

		public String getRelationType() {
			return relationType;
		}

		public void setRelationType(String relationType) {
			this.relationType = relationType;
		}

		public String getCommercialForm() {
			return commercialForm;
		}

		public void setCommercialForm(String commercialForm) {
			this.commercialForm = commercialForm;
		}
	}
}
