/*
 * Response model for a report search: result holds the list of ReportInfo entries returned, next
 * to the BaseResultModel fields.
 */
package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * ReportSearchResult
 * 查询报事报修结果
 *
 */
public class ReportSearchResult extends BaseResultModel {
    private List<ReportInfo> result;

    public List<ReportInfo> getResult() {
        return result;
    }

    public void setResult(List<ReportInfo> result) {
        this.result = result;
    }
}
