/*
 * Reply of the interview list. result wraps the page count and one page of records, each with an
 * id, code, customer name, address, creation date and status code.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 访谈记录: one page and the page count
 */
public class CustomerInterviewListResult extends BaseResultModel {
	private ResultBean result;

	public ResultBean getResult() { return result; }

	public static class ResultBean implements Serializable {
		/**
		 * Gives the total page count for the list.
		 */
		private int pageCount;
		private List<ResultsBean> results;

		public int getPageCount() { return pageCount; }
		public List<ResultsBean> getResults() { return results; }

		/** 一条访谈: status 01 待完成, 02 已完成 */
		public static class ResultsBean implements Serializable {
			/**
			 * An int, so a missing id reads as 0.
			 */
			private int interviewId;
			private String interviewCode;
			private String custName;
			private String custAdress;
			private String createDate;
			private String status;

			public int getInterviewId() { return interviewId; }
			public String getInterviewCode() { return interviewCode; }
			public String getCustName() { return custName; }
			public String getCustAdress() { return custAdress; }
			public String getCreateDate() { return createDate; }
			public String getStatus() { return status; }
		}
	}
}
