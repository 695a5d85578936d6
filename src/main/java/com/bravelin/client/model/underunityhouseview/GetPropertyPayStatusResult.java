/*
 * Holds the bill reply for a single account period. ResultBean gives that period's status, the
 * amounts due, paid and unpaid, and a list of charge items, each with a product name and an
 * amount.
 */
package com.bravelin.client.model.underunityhouseview;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * 账期账单明细
 */
public class GetPropertyPayStatusResult extends BaseResultModel {
	/**
	 * This stays null unless it is set, so callers must check it before reading any period fields.
	 */
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * 账期汇总
	 */
	public static class ResultBean implements Serializable {
		private String accountPeriod;
		private String payStatus;
		/**
		 * As in FeeSystemBillInfoResult, the due, paid and unpaid amounts are stored side by side.
		 * None is computed from the others.
		 */
		private double payAmt;
		private double paidAmt;
		private double unPaidAmt;
		/**
		 * Despite its name, this list holds charge items, not periods. Its PeriodListBean is a
		 * different type from the one nested in FeeSystemBillInfoResult, so the two classes can't
		 * be mixed.
		 */
		private List<PeriodListBean> periodList;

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

		public List<PeriodListBean> getPeriodList() {
			return periodList;
		}

		public void setPeriodList(List<PeriodListBean> periodList) {
			this.periodList = periodList;
		}
		/**
		 * 一个收费项目
		 */
		public static class PeriodListBean implements Serializable {
			private String productName;
			/**
			 * Nothing here checks that the items' amounts add up to ResultBean.payAmt.
			 */
			private double payAmt;

			public String getProductName() {
				return productName;
			}

			public void setProductName(String productName) {
				this.productName = productName;
			}

			public double getPayAmt() {
				return payAmt;
			}

			public void setPayAmt(double payAmt) {
				this.payAmt = payAmt;
			}
		}
	}

}
