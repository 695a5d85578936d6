/*
 * Reply holder for the room list. result carries HouseModel entries, each with a code, a name, a
 * short name and an entityId, all Strings.
 */
package com.bravelin.client.model.building;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房间列表
 */
public class GetHouseResult extends BaseResultModel {
	/**
	 * result is null until setResult is called. HouseModel is Serializable with only String
	 * fields, so a room can be written whole with Java serialization.
	 */
	private List<HouseModel> result;

	public List<HouseModel> getResult() {
		return result;
	}

	public void setResult(List<HouseModel> result) {
		this.result = result;
	}

	/**
	 * 一个房间
	 */
	public static class HouseModel implements Serializable {
		private String code;
		private String name;
		private String shortName;
		private String entityId;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getShortName() {
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public String getEntityId() {
			return entityId;
		}

		public void setEntityId(String entityId) {
			this.entityId = entityId;
		}
	}
}
