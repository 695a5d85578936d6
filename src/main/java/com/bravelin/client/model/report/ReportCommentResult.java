package com.bravelin.client.model.report;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * ReportCommentResult
 * 报事报修提交评论结果
 *
 */
public class ReportCommentResult extends BaseResultModel {

}
