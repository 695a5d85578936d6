/*
 * Response model whose result field is a list of UserSkillsInfo, read and written through a plain
 * getter and setter; it is null until set.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class GetSignAreaAndSkillQueryResult extends BaseResultModel {

    private List<UserSkillsInfo> result;

    public List<UserSkillsInfo> getResult() {
        return result;
    }

    public void setResult(List<UserSkillsInfo> result) {
        this.result = result;
    }
}
