package com.bravelin.client.model.underunityhouseview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeeSystemBillInfo implements Serializable {

	/**
	 * Java serialization checks this value; changing it stops existing serialized instances from
	 * being read back.
	 */
	private static final long serialVersionUID = 7156403666813028950L;
	private String billDate;
	private String appBillDate; // 来自账单时间
	private String billEndDate;
	/**
	 * A primitive, so it is false unless set.
	 */
	private boolean canPay;
	
	/**
	 * @return the billEndDate
	 */
	public String getBillEndDate() {
		return billEndDate;
	}
	/**
	 * @param billEndDate the billEndDate to set
	 */
	public void setBillEndDate(String billEndDate) {
		this.billEndDate = billEndDate;
	}
	/**
	 * @return the canPay
	 */
	public boolean isCanPay() {
		return canPay;
	}
	/**
	 * @param canPay the canPay to set
	 */
	public void setCanPay(boolean canPay) {
		this.canPay = canPay;
	}
	/**
	 * @return the appBillDate
	 */
	public String getAppBillDate() {
		return appBillDate;
	}
	/**
	 * @param appBillDate the appBillDate to set
	 */
	public void setAppBillDate(String appBillDate) {
		this.appBillDate = appBillDate;
	}
	/** 账单月份 */
	/**
	 * @return the billDate
	 */
	public String getBillDate() {
		return billDate;
	}
	/**
	 * @param billDate the billDate to set
	 */
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
	/**
	 * @return the billAmount
	 */
	public Double getBillAmount() {
		// Not null unless set to null: billAmount and unpayAmount start at 0.0 from their
		// declarations below.
		return billAmount;
	}
	/**
	 * @param billAmount the billAmount to set
	 */
	public void setBillAmount(Double billAmount) {
		this.billAmount = billAmount;
	}
	/**
	 * @return the unpayAmount
	 */
	public Double getUnpayAmount() {
		return unpayAmount;
	}
	/**
	 * @param unpayAmount the unpayAmount to set
	 */
	public void setUnpayAmount(Double unpayAmount) {
		this.unpayAmount = unpayAmount;
	}
	/**
	 * @return the feeItems
	 */
	public List<FeeSystemItem> getFeeItems() {
		return feeItems;
	}
	/**
	 * @param feeItems the feeItems to set
	 */
	public void setFeeItems( List<FeeSystemItem> feeItems) {
		this.feeItems = feeItems;
	}
	/** 账单合计 */
	private Double billAmount = 0.0;
	/** 未支付金额合计 */
	private Double unpayAmount = 0.0;
	
	/**
	 * Starts as an empty list rather than null; a caller may still set null.
	 */
	private List<FeeSystemItem> feeItems = new ArrayList<FeeSystemItem>(0);
}
