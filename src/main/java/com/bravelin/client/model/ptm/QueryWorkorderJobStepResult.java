/*
 * Holds the job steps returned by the work-order step query, plus the state the client fills in
 * for each step during inspection. PtmStepDao.insertList copies each QueryWorkorderJobStep into a
 * PtmStepData row field by field. A step keeps its answers as strings, along with selected and
 * uploaded flags and an optional photo location. isComplete checks the filled answers against the
 * flags encoded in operateType.
 */
package com.bravelin.client.model.ptm;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

public class QueryWorkorderJobStepResult extends BaseResultModel implements Serializable {	
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set; nothing here initialises it.
	 */
	private List<QueryWorkorderJobStep> result;

	public List<QueryWorkorderJobStep> getResult() {
		return result;
	}

	public void setResult(List<QueryWorkorderJobStep> result) {
		this.result = result;
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing
	 * QueryWorkorderJobStepResult.
	 */
	public class QueryWorkorderJobStep implements Serializable{
		private static final long serialVersionUID = 1L;
		private String workorderStepId ;//巡检工单作业项id	
		private String workorderId ;//		巡检工单id
		private String stepNo ;//		工单作业项步骤编号
		private String description ;//		作业项描述
		private String operateType ;//		作业项类型 （1|2|3|4|5）有几个就几个选中，每一位代表一个类型
		/**
		 * Answer fields default to empty strings, which isEmpty treats the same as null when
		 * judging completion.
		 */
		private String judgeValue = "";//（，，不可为空）	判断结果值
		//  A	6	判断
		//	B	2	图片拍摄
		//	C	3	文本值
		//	D	4	数值录入
		private String imgValue = "" ;//		图片拍摄结果值
		private String textValue = "" ;//		文本值
		private String numValue = "";//		数值录入
		private boolean isSelected = false;//是否选中
		private boolean isUpload = false;//是否已上传
		private String locationImag ;//巡检照片地址
		private double latitude;
		private double longitude;
		/**
		 * Separate from numValue: isComplete checks only numValue, while insertList copies both.
		 */
		private String numberValue;//数值录入是:input 输入结果
		
		public double getLatitude() {
			return latitude;
		}
		public void setLatitude(double latitude) {
			this.latitude = latitude;
		}
		public double getLongitude() {
			return longitude;
		}
		public void setLongitude(double longitude) {
			this.longitude = longitude;
		}
		public String getLocationImag() {
			return locationImag;
		}
		public void setLocationImag(String locationImag) {
			this.locationImag = locationImag;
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
		public String getNumValue() {
			return numValue;
		}
		public void setNumValue(String numValue) {
			this.numValue = numValue;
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
		public String getStepNo() {
			return stepNo;
		}
		public void setStepNo(String stepNo) {
			this.stepNo = stepNo;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getOperateType() {
			return operateType;
		}
		public void setOperateType(String operateType) {
			this.operateType = operateType;
		}
		
		private boolean isEmpty(String value){
			return (value==null || value.equals(""));
		}
		
		/**
		 * Counts the entries equal to "1" at any index, including indexes that isComplete never
		 * pairs with a value.
		 */
		private int getNeedCheckNum(String[] operateType){
			int ret = 0;
			for(String s : operateType){
				if(s.equals("1")){
					ret++;
				}
			}
			return ret;
		}
		
		/**
		 * operateType 每一位代表列表检测项，0代表不用填写， 1代表需要填写
		 */
		public boolean isComplete(){
			// A null or empty operateType counts as incomplete before any split is attempted.
			if(isEmpty(operateType))
				return false;
			int curCompleteNum = 0;
			// Indexes 1 to 4 of the split array are paired in turn with judgeValue, imgValue,
			// textValue and numValue, and a flag counts only when its value is non-empty. Example:
			// ["0","1","1","0","0"] has two "1" flags; with judgeValue and imgValue filled the
			// count is 2 and the step is complete, but with imgValue empty the count is 1 and it
			// is not.
			String[] split = operateType.split("");
			if(split == null || split.length <= 0){
				return false;
			}
			//选择结果
			if(split.length > 1 && split[1].equals("1") && !isEmpty(judgeValue)){
				++curCompleteNum;
			}
			//拍摄照片
			if(split.length > 2 && split[2].equals("1") && !isEmpty(imgValue)){
				++curCompleteNum;
			}
			//文本结果
			if(split.length > 3 && split[3].equals("1") && !isEmpty(textValue)){
				++curCompleteNum;
			}
			//数值录入
			if(split.length > 4 && split[4].equals("1") && !isEmpty(numValue)){
				++curCompleteNum;
			}
			// The step is complete only when every "1" flag was matched, so a "1" at index 0 or
			// beyond index 4 keeps it incomplete.
			if(curCompleteNum == getNeedCheckNum(split)){
				return true;
			}
			return false;
		}
		public boolean isSelected() {
			return isSelected;
		}
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		public boolean isUpload() {
			return isUpload;
		}
		public void setUpload(boolean isUpload) {
			this.isUpload = isUpload;
		}
		public String getNumberValue() {
			return numberValue;
		}
		public void setNumberValue(String numberValue) {
			this.numberValue = numberValue;
		}
	}
}
