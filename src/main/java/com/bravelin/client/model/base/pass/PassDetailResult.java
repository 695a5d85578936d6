package com.bravelin.client.model.base.pass;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 访客密码详情结果
 */
public class PassDetailResult extends BaseResultModel {
}
