package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 认证申请提交结果
 */
public class HousekeeperApplyResult extends BaseResultModel {
}
