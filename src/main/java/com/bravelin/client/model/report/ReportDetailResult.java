/*
 * Response model that carries one ReportDetailInfo as result, alongside the fields inherited from
 * BaseResultModel.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportDetailResult
 * 报事报修详情结果
 *
 */
public class ReportDetailResult extends BaseResultModel {
    private ReportDetailInfo result;

    public ReportDetailInfo getResult() {
        return result;
    }

    public void setResult(ReportDetailInfo result) {
        this.result = result;
    }

}
