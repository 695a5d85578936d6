package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportComplainResult
 * 报事报修提交投诉结果
 *
 */
public class ReportComplainResult extends BaseResultModel {

}
