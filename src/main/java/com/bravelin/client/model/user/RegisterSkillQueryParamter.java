package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseParamterModel;

/**
 * 查询已登记技能参数
 */
public class RegisterSkillQueryParamter extends BaseParamterModel {
}
