/*
 * A reply listing selectable companies, each a code and display-name pair; the items are
 * Serializable while the list field is typed only as List.
 */
package com.bravelin.client.ui.housekeeper.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 可选的所属公司
 */
public class SubCompanyListResult extends BaseResultModel {
	/**
	 * Null when the reply has none; nothing here sorts the entries or removes duplicates.
	 */
	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}

	public void setResult(List<ResultBean> result) {
		this.result = result;
	}

	/**
	 * 一家公司
	 */
	public static class ResultBean implements Serializable {
		private String companyCode;
		private String companyName;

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
	}
}
