/*
 * A request model with a single status filter under a fixed service path.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

public class RegisterAreaAndSkillQueryParamter extends BaseParamterModel {
    /**
     * This is the same path that RegisterAreaAndSkillQueryResult names as the one it answers.
     */
    public RegisterAreaAndSkillQueryParamter() {
        super("bravelin/user/registerAreaAndSkillQuery.do");
    }

    /** "02": only approved registrations. */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
