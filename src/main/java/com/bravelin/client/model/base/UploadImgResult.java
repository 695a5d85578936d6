/*
 * Holds the upload response's URL list together with the selected source pictures, and joins the
 * URLs into one comma-separated string.
 */
package com.bravelin.client.model.base;

import com.bravelin.client.model.image.SelectPicModel;

import java.util.List;

public class UploadImgResult extends BaseResultModel {

	private List<String> result;
	/**
	 * 原始数据 SelectPicModel
	 */
	private List<SelectPicModel> sourceList;

	public List<String> getResult() {
		return result;
	}

	public void setResult(List<String> result) {
		this.result = result;
	}

	public List<SelectPicModel> getSourceList() {
		return sourceList;
	}

	public void setSourceList(List<SelectPicModel> sourceList) {
		this.sourceList = sourceList;
	}
	/**
	 * 用","链接并且移除最后一个","
	 */
	public String getUploadStr(){
		
		if (result != null && result.size() > 0) {
			StringBuffer buffer = new StringBuffer();
			for(String url:result){
				// A lone URL is added without a comma, and otherwise every URL gets a trailing
				// comma that removeString strips once. For example, [a, b] becomes "a,b," and then
				// "a,b". A null or empty list returns "".
				if(result.size() ==1){
					buffer.append(url);
				}else {
					buffer.append(url + ",");
				}
			}
			return removeString(buffer.toString());
		}
		return "";
	}
	
	private String removeString(String before){
		if(before == null){
			return "";
		}
		String after;
		if(before.endsWith(",")){
			after  = before.substring(0, before.length() - 1);
		}else {
			after = before;
		}
		return after;
	}
	
}
