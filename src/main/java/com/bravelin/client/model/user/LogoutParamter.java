package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 登出接口
 */
public class LogoutParamter extends BaseParamterModel {
}
