/*
 * Parameter object for a paged group list query; unlike the other group parameters here, path
 * defaults to getGroupList but has a setter, so a caller can send a different path on the same
 * endpoint.
 */
package com.bravelin.client.model.group;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 查询群组列表
 */
public class QueryGroupListParamter extends BaseParamterModel {

	private String path = "getGroupList";

	private String userIdStr;

	private String selfImId;

	public String getSelfImId() {
		return selfImId;
	}

	public void setSelfImId(String selfImId) {
		this.selfImId = selfImId;
	}

	/**
	 * 每页显示条数
	 */
	private int pageSize;

	/**
	 * 当前页
	 */
	private int pageNum;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getUserIdStr() {
		return userIdStr;
	}

	public void setUserIdStr(String userIdStr) {
		this.userIdStr = userIdStr;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

}
