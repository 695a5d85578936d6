/*
 * Serializable holder for one fee item of a bill: bill identifiers and dates, a resource, a charge
 * category, normal and late-fee amounts, and meter readings. Fields are declared among their
 * accessors rather than together, so check the whole class before adding one. Amounts are boxed
 * Double and billId is a boxed Integer, so any of them may be null. Every meter value, even the
 * counts, is a String.
 */
package com.bravelin.client.model.underunityhouseview;

import java.io.Serializable;

public class FeeSystemItem implements Serializable {

	/**
	 * @return the checkDate
	 */
	public String getCheckDate() {
		return checkDate;
	}

	/**
	 * @param checkDate the checkDate to set
	 */
	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	/**
	 * A fixed stream version; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5776444177806602218L;

	private String billNo;

	private String billDate;
	/**
	 * This is separate from dateOfRead and thisCheckDate further down; each has its own accessor
	 * pair, and none is copied into another.
	 */
	private String checkDate;	// 抄表日期

	/**
	 * These are boxed, so absent values stay null, and unboxing them in arithmetic such as priRev
	 * - priPaid throws NullPointerException; check each one first.
	 */
	private Double priRev; // 正常金额
	private Double priPaid; // 正常实收
	private Double priFailures; // 正常欠款
	private Double lfRev; // 滞纳金合计
	private Double lfPaid; // 滞纳金实收
	private Double lfFailures; // 滞纳金欠款
	/**
	 * The resource ID and name are independent strings, and nothing here keeps them consistent.
	 */
	private String resId; // 资源编号
	private String resName; // 资源名称

	/**
	 * @return the resId
	 */
	public String getResId() {
		return resId;
	}

	/**
	 * @param resId the resId to set
	 */
	public void setResId(String resId) {
		this.resId = resId;
	}

	/**
	 * @return the resName
	 */
	public String getResName() {
		return resName;
	}

	/**
	 * @param resName the resName to set
	 */
	public void setResName(String resName) {
		this.resName = resName;
	}

	/**
	 * @return the descript
	 */
	public String getDescript() {
		return descript;
	}

	/**
	 * @param descript the descript to set
	 */
	public void setDescript(String descript) {
		this.descript = descript;
	}

	/**
	 * @return the itemName
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * @param itemName the itemName to set
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	
	/**
	 * Returns null when billId was never set, and assigning that to an int unboxes it and throws.
	 */
	public Integer getBillId() {
	     return billId;
	}

	/**
	 * @param billId the billId to set billId
	 */
	public void setBillId(Integer billId) {
		this.billId = billId;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	// 项目信息
	private String descript;	// 描述
	
	private String itemName;  // 收费类别名称
	
	/**
	 * A plain String; no set of allowed values is checked here.
	 */
	private String status;
	
	
	/**
	 * An Integer, unlike billNo, which is a String; the two are separate fields.
	 */
	private Integer billId; //费用编号
	
	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
	

	public Double getPriRev() {
		return priRev;
	}

	public void setPriRev(Double priRev) {
		this.priRev = priRev;
	}

	public Double getPriPaid() {
		return priPaid;
	}

	public void setPriPaid(Double priPaid) {
		this.priPaid = priPaid;
	}

	public Double getPriFailures() {
		return priFailures;
	}

	public void setPriFailures(Double priFailures) {
		this.priFailures = priFailures;
	}

	public Double getLfRev() {
		return lfRev;
	}

	public void setLfRev(Double lfRev) {
		this.lfRev = lfRev;
	}

	public Double getLfPaid() {
		return lfPaid;
	}

	public void setLfPaid(Double lfPaid) {
		this.lfPaid = lfPaid;
	}

	public Double getLfFailures() {
		return lfFailures;
	}

	public void setLfFailures(Double lfFailures) {
		this.lfFailures = lfFailures;
	}

	/**
	 * revPSDate and its partner revPEDate, declared further down, are plain strings with no format
	 * enforced.
	 */
	private String revPSDate;

	public String getRevPSDate() {
		return revPSDate;
	}

	public void setRevPSDate(String revPSDate) {
		this.revPSDate = revPSDate;
	}

	public String getRevPEDate() {
		return revPEDate;
	}

	public void setRevPEDate(String revPEDate) {
		this.revPEDate = revPEDate;
	}

	private String revPEDate;
	
	/**
	 * The meter fields from here through thisUseCount are all strings, so readings such as the
	 * last and current counts must be parsed before usage can be computed.
	 */
	private String meterCode; // 表号
	private String dateOfRead; // 抄表日期

	/** 本次抄表日期 */
	private String thisCheckDate; // 本次抄表日期

	/** 上次抄表日期 */
	private String lastCheckDate; // 上次抄表日期

	/** 上次抄表数 */
	private String lastCheckNum; // 上次抄表数

	/** 本次抄表数 */
	private String thisCheckNum; // 本次抄表数

	/** 上次用量 */
	private String lastUseCount; // 上次用量

	/** 本次用量 */
	private String thisUseCount; // 本次用量
	
	

	public String getMeterCode() {
		return meterCode;
	}

	public void setMeterCode(String meterCode) {
		this.meterCode = meterCode;
	}

	public String getDateOfRead() {
		return dateOfRead;
	}

	public void setDateOfRead(String dateOfRead) {
		this.dateOfRead = dateOfRead;
	}

	public String getLastCheckDate() {
		return lastCheckDate;
	}

	public void setLastCheckDate(String lastCheckDate) {
		this.lastCheckDate = lastCheckDate;
	}

	public String getThisCheckDate() {
		return thisCheckDate;
	}

	public void setThisCheckDate(String thisCheckDate) {
		this.thisCheckDate = thisCheckDate;
	}

	public String getLastCheckNum() {
		return lastCheckNum;
	}

	public void setLastCheckNum(String lastCheckNum) {
		this.lastCheckNum = lastCheckNum;
	}

	public String getThisCheckNum() {
		return thisCheckNum;
	}

	public void setThisCheckNum(String thisCheckNum) {
		this.thisCheckNum = thisCheckNum;
	}

	public String getLastUseCount() {
		return lastUseCount;
	}

	public void setLastUseCount(String lastUseCount) {
		this.lastUseCount = lastUseCount;
	}

	public String getThisUseCount() {
		return thisUseCount;
	}

	public void setThisUseCount(String thisUseCount) {
		this.thisUseCount = thisUseCount;
	}
}
