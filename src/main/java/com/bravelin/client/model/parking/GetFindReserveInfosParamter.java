/*
 * Request body for one page of visitor reservations in a project, filtered by an optional keyword.
 */
package com.bravelin.client.model.parking;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 访客预约记录(分页: id 为上一页最后一条的 id, "0" 为第一页)
 */
public class GetFindReserveInfosParamter extends BaseParamterModel {
	private String projectCode;
	private String id;
	private String keyWord;
	/**
	 * pageSize is an int, so it is 0 rather than null when it is never set. Example: the first
	 * call sends id "0" and pageSize 10; if the last record returned has id 57, the next call
	 * sends id "57".
	 */
	private int pageSize;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
