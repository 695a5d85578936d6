/*
 * A paged request for a list of house matching orders, carrying only a page number and a size
 * under a fixed service path.
 */
package com.bravelin.client.ui.housingmatching.model;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 我的房屋配套工单(分页)
 */
public class HouseMatchListParmter extends BaseParamterModel {
	/**
	 * Both are ints, so they read 0 until set.
	 */
	private int pageNo;
	private int pageSize;
	public HouseMatchListParmter() {
		super("bravelin/houseMatch/list.do");
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
