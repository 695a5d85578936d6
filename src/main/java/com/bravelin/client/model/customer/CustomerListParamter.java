/*
 * Only setters exist; nothing in the class reads the fields back.
 */
package com.bravelin.client.model.customer;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 客户查询: 按姓名/手机号关键字 (listForBravelin) 或车牌 (listByPlateNumber), 分页
 */
public class CustomerListParamter extends BaseParamterModel {
	private String keyWord;
	private String plateNumber;
	/**
	 * Pages count from 1 here; no check stops 0 or a negative value.
	 */
	private int pageNo = 1;
	/**
	 * 20 per page unless setPageSize changes it.
	 */
	private int pageSize = 20;

	public void setKeyWord(String keyWord) { this.keyWord = keyWord; }
	public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
