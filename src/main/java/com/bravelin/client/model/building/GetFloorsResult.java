/*
 * Reply holder for the floor list. result holds one GetFloors per floor, each naming its building
 * code, unit and floor as Strings.
 */
package com.bravelin.client.model.building;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 楼层列表
 */
public class GetFloorsResult extends BaseResultModel {
	/**
	 * result is null until setResult is called, so a missing list and an empty list are different
	 * states for callers.
	 */
	private List<GetFloors> result;

	public List<GetFloors> getResult() {
		return result;
	}

	public void setResult(List<GetFloors> result) {
		this.result = result;
	}

	/**
	 * 一层
	 */
	public static class GetFloors implements Serializable {
		private String buildingCode;
		private String unit;
		/**
		 * floor is a String, so ordering by it sorts as text, with "10" before "9".
		 */
		private String floor;

		public String getBuildingCode() {
			return buildingCode;
		}

		public void setBuildingCode(String buildingCode) {
			this.buildingCode = buildingCode;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getFloor() {
			return floor;
		}

		public void setFloor(String floor) {
			this.floor = floor;
		}
	}
}
