package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 获取员工详情接口请求参数
 */
public class GetUserDetailParamter extends BaseParamterModel {
}
