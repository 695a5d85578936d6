/*
 * Paging request for the visit record list. Its constructor sets all three fields in one step
 * before it is sent with the base parameters.
 */
package com.bravelin.client.model.customerlog;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户拜访记录列表(id 为上一页最后一条记录, "0" 为第一页; keyWord 搜索)
 */
public class CustomerLogListParamter extends BaseParamterModel {
	private String id;
	private String keyWord;
	private int pageSize;
	/**
	 * id works as a cursor: "0" asks for the first page, and after that it is the recordId of the
	 * last row received. pageSize is the requested page length.
	 */
	public CustomerLogListParamter(String id, int pageSize, String keyWord) {
		this.id = id;
		this.pageSize = pageSize;
		this.keyWord = keyWord;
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
