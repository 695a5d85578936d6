/*
 * Reply holder for the building list. Beyond BaseResultModel, it holds only a list of
 * BuildingModel entries, each with a code, a short name and a unit, all Strings.
 */
package com.bravelin.client.model.building;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 楼栋列表
 */
public class GetBuildingResult extends BaseResultModel {
	/**
	 * result is null until setResult is called, so callers check for null before iterating.
	 * BuildingModel is Serializable and has only String fields, so each entry can be written whole
	 * with Java serialization.
	 */
	private List<BuildingModel> result;

	public List<BuildingModel> getResult() {
		return result;
	}

	public void setResult(List<BuildingModel> result) {
		this.result = result;
	}

	/**
	 * 一栋楼(按单元分); unit 为空或 "0" 表示没有单元
	 */
	public static class BuildingModel implements Serializable {
		private String code;
		private String shortName;
		private String unit;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getShortName() {
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}
}
