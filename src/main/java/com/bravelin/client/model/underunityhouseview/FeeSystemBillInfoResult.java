/*
 * Holds the property-bill reply for one house. result carries the total unpaid amount and a list
 * of PeriodListBean entries, one for each account period. Each entry has its own due, paid and
 * unpaid amounts.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 房屋物业账单: 欠费合计及各账期
 */
public class FeeSystemBillInfoResult extends BaseResultModel {
	/**
	 * This stays null if nothing sets it, so check it before calling getTotUnpaidAmt or
	 * getPeriodList.
	 */
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * 账单汇总
	 */
	public static class ResultBean implements Serializable {
		/**
		 * The total is a separate value. Nothing in this class computes it from periodList or
		 * keeps the two in agreement.
		 */
		private double totUnpaidAmt;
		/**
		 * The list may be null or empty. Its order is the order in which it was set.
		 */
		private List<PeriodListBean> periodList;

		public double getTotUnpaidAmt() {
			return totUnpaidAmt;
		}

		public void setTotUnpaidAmt(double totUnpaidAmt) {
			this.totUnpaidAmt = totUnpaidAmt;
		}

		public List<PeriodListBean> getPeriodList() {
			return periodList;
		}

		public void setPeriodList(List<PeriodListBean> periodList) {
			this.periodList = periodList;
		}
		/**
		 * 一个账期(accountPeriod "yyyy-MM"); payStatus "01" 待缴纳, "02" 已缴清
		 */
		public static class PeriodListBean implements Serializable {
			private String accountPeriod;
			private String payStatus;
			/**
			 * payAmt, paidAmt and unPaidAmt are three independent doubles. No method here derives
			 * unPaidAmt as payAmt minus paidAmt, and each one reads 0.0 if it was never set.
			 */
			private double payAmt;
			private double paidAmt;
			private double unPaidAmt;

			public String getAccountPeriod() {
				return accountPeriod;
			}

			public void setAccountPeriod(String accountPeriod) {
				this.accountPeriod = accountPeriod;
			}

			public String getPayStatus() {
				return payStatus;
			}

			public void setPayStatus(String payStatus) {
				this.payStatus = payStatus;
			}

			public double getPayAmt() {
				return payAmt;
			}

			public void setPayAmt(double payAmt) {
				this.payAmt = payAmt;
			}

			public double getPaidAmt() {
				return paidAmt;
			}

			public void setPaidAmt(double paidAmt) {
				this.paidAmt = paidAmt;
			}

			public double getUnPaidAmt() {
				return unPaidAmt;
			}

			public void setUnPaidAmt(double unPaidAmt) {
				this.unPaidAmt = unPaidAmt;
			}
		}
	}

}
