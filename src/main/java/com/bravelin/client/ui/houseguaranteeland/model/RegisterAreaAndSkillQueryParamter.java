package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class RegisterAreaAndSkillQueryParamter extends BaseParamterModel {
    public RegisterAreaAndSkillQueryParamter() {
        super("bravelin/user/registerAreaAndSkillQuery.do");
    }


}
