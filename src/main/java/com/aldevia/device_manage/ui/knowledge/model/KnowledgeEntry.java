/*
 * Groups the knowledge-base data shapes: an entry read by Gson, whose snake_case JSON keys fill
 * exc-prefixed fields, plus nested request, query, response and picker types. FaultReason and
 * DevicePart feed screen pickers through IScreenViewData, report a null parent and are never
 * selected. FaultPhenomenon carries a list of FaultReason, while an entry carries a single one.
 * Standard and OfflineStandard hold the same data, the first read from JSON keys, the second under
 * plain field names.
 */
package com.aldevia.device_manage.ui.knowledge.model;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.io.Serializable;
import java.util.List;

public class KnowledgeEntry {

	/**
	 * Built from the five ids only; title and faultReasonName stay null until a caller sets them.
	 */
	public static class OfflineTitleRequest {
		public int fromTab;  //0典型困惑	1指导手册	2运维指导	3问答记录	4 临时返回
		public String dtId;
		public String dpId;
		public String qfId;
		public String qfrId;
		public String title;
		public String faultReasonName;

		public OfflineTitleRequest(int fromTab, String dtId, String dpId, String qfId, String qfrId) {
			this.fromTab = fromTab;
			this.dtId = dtId;
			this.dpId = dpId;
			this.qfId = qfId;
			this.qfrId = qfrId;
		}
	}


	/**
	 * Gson fills fields marked with SerializedName from those JSON keys; id, title and content
	 * below bind under their own names.
	 */
	@SerializedName("qf_id")
	public String excQfId;
	@SerializedName("dp_id")
	public String excDpId;
	@SerializedName("dt_id")
	public String excDtId;
	@SerializedName("question_fault_title")
	public String excTitle;
	@SerializedName("device_part_name")
	public String excDevPartName;
	@SerializedName("device_type_name")
	public String excDevTypeName;
	@SerializedName("update_time")
	public String excUpdateTime;
	@SerializedName("fault_reason")
	public FaultReason faultReasons;
	public String id;
	public String title;
	public String content;


	public static class FaultReason implements Serializable, IScreenViewData {
		public String id;
		public String name;
		@SerializedName("survey_degree")
		public String surveyDegree;

		@Override
		public String getScreenViewText() {
			return name;
		}

		@Override
		public String getItemId() {
			return id;
		}

		@Override
		public String getItemParentId() {
			// Always null; a reason carries no parent id.
			return null;
		}

		@Override
		public boolean isSelected() {
			return false;
		}

		/**
		 * Empty, so selection is not stored and isSelected stays false.
		 */
		@Override
		public void setSelected(boolean selected) {

		}
	}

	public static class FaultPhenomenon {
		@SerializedName("dt_id")
		public String dtId;
		@SerializedName("dp_id")
		public String dpId;
		public String id;
		public String title;
		public String serious;
		@SerializedName("customer_experience")
		public String customExp;
		@SerializedName("device_part_name")
		public String devPartName;
		@SerializedName("device_type_name")
		public String devTypeName;
		@SerializedName("fault_reason")
		public List<FaultReason> faultReasons;
	}

	public static class Standard {
		@SerializedName("dt_id")
		public String dtId;
		@SerializedName("ts_id")
		public String sdTsId;
		/**
		 * An int, so a missing is_create key leaves 0.
		 */
		@SerializedName("is_create")
		public int create;
		@SerializedName("update_time")
		public String updateTime;
		public String title;
		public String content;
	}

	public static class OfflineStandard {
		public String dtId;
		public String tsId;
		public int isCreate;
		public String updateTime;
		public String title;
		public String content;
	}

	/**
	 * Plain holder for one ContentTitleAdapter row, filled only through the constructor.
	 */
	public static class ContentTitle {
		public String name;
		public String desc;

		public ContentTitle(String name, String desc) {
			this.name = name;
			this.desc = desc;
		}

	}

	public static class DevicePart implements IScreenViewData {
		public String devicePart;

		/**
		 * The part name doubles as the item id, so two parts with the same name share an id.
		 */
		public DevicePart(String devicePart) {
			this.devicePart = devicePart;
		}

		@Override
		public String getScreenViewText() {
			return devicePart;
		}

		@Override
		public String getItemId() {
			return devicePart;
		}

		@Override
		public String getItemParentId() {
			return null;
		}

		@Override
		public boolean isSelected() {
			return false;
		}

		@Override
		public void setSelected(boolean selected) {

		}
	}

	public static class StandQueryParam {
		/**
		 * Offset and limit page the query; title and deviceTypeIds narrow it.
		 */
		public int offset;
		public int limit;
		public String title;
		public List<String> deviceTypeIds;
	}

	public static class GuideQueryParam {
		public int offset;
		public int limit;
		public String title;
		public String dtId;
		public String dpId;
		public String qfId;
		public String qfrId;
	}

	public static class DownloadFile {
		@SerializedName("file_id")
		public String fileId;
		@SerializedName("file_name")
		public String fileName;
		@SerializedName("version_time")
		public String versionTime;
		public int total;
	}
}
