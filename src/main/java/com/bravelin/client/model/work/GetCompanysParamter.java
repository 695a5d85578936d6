package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取公司列表参数
 */
public class GetCompanysParamter extends BaseParamterModel {
}
