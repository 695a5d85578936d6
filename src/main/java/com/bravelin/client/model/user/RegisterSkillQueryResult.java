package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

/**
 * 查询已登记技能结果
 */
public class RegisterSkillQueryResult extends BaseResultModel {
}
