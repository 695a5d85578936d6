package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 登陆后获取个人信息参数
 */
public class GetUserInfoParamter extends BaseParamterModel {
}
