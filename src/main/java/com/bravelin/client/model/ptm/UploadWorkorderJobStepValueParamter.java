/*
 * Builds the upload body for a work order's step answers from locally stored PtmStepData rows. The
 * constructor turns each row into a StepValueModel tagged with the same work order id, and
 * UploadWorkorderJobStepValueSource serialises the whole object to JSON.
 */
package com.bravelin.client.model.ptm;

import android.text.TextUtils;

import com.bravelin.client.model.base.BaseParamterModel;
import com.bravelin.client.model.ptm.db.PtmStepData;

import java.util.ArrayList;
import java.util.List;

public class UploadWorkorderJobStepValueParamter extends BaseParamterModel {
	private String workorderId;// 巡检工单id
	
	/**
	 * Holds one entry per input row, in input order; the constructor always starts it as a new
	 * list.
	 */
	private List<StepValueModel> jobStepValue;

	/**
	 * A null datas list throws in the loop; an empty one yields an empty jobStepValue.
	 */
	public UploadWorkorderJobStepValueParamter(List<PtmStepData> datas, String workOrderId) {
		this.workorderId = workOrderId;
		this.jobStepValue = new ArrayList<StepValueModel>();
		StepValueModel model;
		for(PtmStepData stepData:datas){
			model = new StepValueModel();
			model.setWorkorderId(workOrderId);
			// Sends the row's upload image value, which PtmImageDao also uses as the key for
			// stored image bytes, not the local imgValue.
			model.setImgValue(stepData.getUploadImgValue());
			model.setJudgeValue(stepData.getJudgeValue());
			model.setTextValue(stepData.getTextValue());
			// The row's numValue is sent in the numberValue field; the row's own numberValue is
			// not sent.
			model.setNumberValue(stepData.getNumValue());
			model.setWorkorderStepId(stepData.getWorkorderStepId());
			// Coordinates are sent only when a location image path is set; otherwise both stay
			// null. A latitude of 31.2 becomes the string "31.2" by concatenation.
			model.setLatitude(TextUtils.isEmpty(stepData.getLocationImag()) ? null
					: stepData.getLatitude() + "");
			model.setLongitude(TextUtils.isEmpty(stepData.getLocationImag()) ? null
					: stepData.getLongitude() + "");
			jobStepValue.add(model);
		}
	}

	public String getWorkorderId() {
		return workorderId;
	}

	public void setWorkorderId(String workorderId) {
		this.workorderId = workorderId;
	}

	public List<StepValueModel> getJobStepValue() {
		return jobStepValue;
	}

	public void setJobStepValue(List<StepValueModel> jobStepValue) {
		this.jobStepValue = jobStepValue;
	}

	/**
	 * A flat per-step record sent to the server; coordinates are strings here, unlike the double
	 * fields in the query model.
	 */
	public class StepValueModel {
		private String workorderStepId;// 巡检工单作业项id

		private String workorderId;// 巡检工单id
		private String judgeValue;// （，，不可为空）判断结果值
		// A 6 判断
		// B 2 图片拍摄
		// C 3 文本值
		// D 4 数值录入
		private String imgValue;// 图片拍摄结果值
		private String textValue;// 文本值
		private String numberValue;// 数值录入值
		private String latitude;
		private String longitude;

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getWorkorderStepId() {
			return workorderStepId;
		}

		public void setWorkorderStepId(String workorderStepId) {
			this.workorderStepId = workorderStepId;
		}

		public String getWorkorderId() {
			return workorderId;
		}

		public void setWorkorderId(String workorderId) {
			this.workorderId = workorderId;
		}

		public String getJudgeValue() {
			return judgeValue;
		}

		public void setJudgeValue(String judgeValue) {
			this.judgeValue = judgeValue;
		}

		public String getImgValue() {
			return imgValue;
		}

		public void setImgValue(String imgValue) {
			this.imgValue = imgValue;
		}

		public String getTextValue() {
			return textValue;
		}

		public void setTextValue(String textValue) {
			this.textValue = textValue;
		}

		public String getNumberValue() {
			return numberValue;
		}

		public void setNumberValue(String numberValue) {
			this.numberValue = numberValue;
		}
	}
}
