/*
 * Reply of the interview statistics, nested three levels deep. result holds the planned and
 * completed counts plus interviewInfoList. interviewInfoList holds the page count and one page of
 * households, each with an address and a status code.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.io.Serializable;
import java.util.List;

/**
 * 访谈统计: planned and completed counts, and one page of the customers to interview
 */
public class CustomerInterViewStatisticsResult extends BaseResultModel {
	private ResultBean result;

	public ResultBean getResult() { return result; }

	public static class ResultBean implements Serializable {
		/**
		 * The counts are primitives, so missing values read as 0.
		 */
		private int planNumber;
		private int completeNumber;
		private InterviewInfoListBean interviewInfoList;

		public int getPlanNumber() { return planNumber; }
		public int getCompleteNumber() { return completeNumber; }
		public InterviewInfoListBean getInterviewInfoList() { return interviewInfoList; }

		public static class InterviewInfoListBean implements Serializable {
			/**
			 * Gives the total number of pages in the household list.
			 */
			private int pageCount;
			private List<ResultsBean> results;

			public int getPageCount() { return pageCount; }
			public List<ResultsBean> getResults() { return results; }

			/** 一户: status 00 未访谈 */
			public static class ResultsBean implements Serializable {
				private String custAdress;
				private String status;

				public String getCustAdress() { return custAdress; }
				public String getStatus() { return status; }
			}
		}
	}
}
