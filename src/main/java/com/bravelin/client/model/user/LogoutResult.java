package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 登出接口
 */
public class LogoutResult extends BaseResultModel {
}
