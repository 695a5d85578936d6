/*
 * Reply listing signed areas, each a SignAreaQuery with a region code, a region name and
 * commercialForm. The result is declared as the concrete ArrayList, and its element type
 * implements Serializable, so the whole list can pass through Java serialization as one value.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 签约区域(项目)列表
 */
public class SignAreaQueryResult extends BaseResultModel {
	/**
	 * Stays null until setResult is called. A null list and an empty list are different states.
	 */
	private ArrayList<SignAreaQuery> result;

	public ArrayList<SignAreaQuery> getResult() {
		return result;
	}

	public void setResult(ArrayList<SignAreaQuery> result) {
		this.result = result;
	}

	/**
	 * 一个签约项目(commercialForm 为业态)
	 */
	public static class SignAreaQuery implements Serializable {
		private String regionCode;
		private String regionName;
		private String commercialForm;

		public String getRegionCode() {
			return regionCode;
		}

		public void setRegionCode(String regionCode) {
			this.regionCode = regionCode;
		}

		public String getRegionName() {
			return regionName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}

		public String getCommercialForm() {
			return commercialForm;
		}

		public void setCommercialForm(String commercialForm) {
			this.commercialForm = commercialForm;
		}
	}
}
