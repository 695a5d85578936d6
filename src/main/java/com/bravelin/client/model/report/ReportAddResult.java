/*
 * Response model whose result holds the reportNo assigned to a newly added report, next to the
 * fields inherited from BaseResultModel.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportAddResult
 * 报事报修添加实体结果
 *
 */
public class ReportAddResult extends BaseResultModel {

	private ReportAddInfo result;

	public ReportAddInfo getResult() {
		return result;
	}

	public void setResult(ReportAddInfo result) {
		this.result = result;
	}

	public class ReportAddInfo {
		private String reportNo;

		public String getReportNo() {
			return reportNo;
		}

		public void setReportNo(String reportNo) {
			this.reportNo = reportNo;
		}

	}

}
