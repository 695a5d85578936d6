/*
 * Carries one staff member's housekeeper profile as a single nested ResultBean of five text
 * fields, the data offered for pre-filling an application. Every field is a String, including the
 * star rating and both dates, so nothing is parsed or validated here. Callers that compare or sort
 * these values must convert them first.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;

/**
 * 员工的管家资料
 */
public class HousekeeperApplyInfoResult extends BaseResultModel {
	/**
	 * Null until setResult is called, so readers must check it before reaching into the bean.
	 */
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * 姓名, 星级, 工作时间, 入职时间, 学历
	 */
	public static class ResultBean implements Serializable {
		private String name;
		private String star;
		private String workingDate;
		private String entryDate;
		private String education;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStar() {
			return star;
		}

		public void setStar(String star) {
			this.star = star;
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
	}
}
