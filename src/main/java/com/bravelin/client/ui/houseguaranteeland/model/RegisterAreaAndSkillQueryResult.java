package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;

public class RegisterAreaAndSkillQueryResult extends BaseResultModel {

}
