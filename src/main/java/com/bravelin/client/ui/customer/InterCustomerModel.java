/*
 * Holds one customer field's configuration as parsed from JSON: the list of choices plus length,
 * type and edit flag. Length, type and edit are kept as strings exactly as they arrive.
 */
package com.bravelin.client.ui.customer;

import java.io.Serializable;
import java.util.List;

/**
 * 客户字段配置(CustomerInInfo.initValue 的 JSON): 可选值, 长度, 类型("number" 仅数字), edit "false" 为只读
 */
public class InterCustomerModel implements Serializable {
	/**
	 * Holds the field's choices, each a value with an optional display name.
	 */
	private List<InterCustomer> initValue;
	/**
	 * Length is text, so a caller must parse it before using it as a limit.
	 */
	private String length;
	private String type;
	/**
	 * The edit flag is compared as text, not as a boolean.
	 */
	private String edit;

	public List<InterCustomer> getInitValue() {
		return initValue;
	}

	public void setInitValue(List<InterCustomer> initValue) {
		this.initValue = initValue;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEdit() {
		return edit;
	}

	public void setEdit(String edit) {
		this.edit = edit;
	}

	/**
	 * 一个可选值; name 为空时显示 value
	 */
	public static class InterCustomer implements Serializable {
		private String name;
		private String value;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
