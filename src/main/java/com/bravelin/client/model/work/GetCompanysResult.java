package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 获取公司列表结果
 */
public class GetCompanysResult extends BaseResultModel {
}
