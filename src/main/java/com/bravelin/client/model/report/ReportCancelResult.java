package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportCancelResult
 * 取消报事报修结果
 *
 */
public class ReportCancelResult extends BaseResultModel {

}
