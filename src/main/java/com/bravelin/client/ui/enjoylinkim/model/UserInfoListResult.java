/*
 * Carries the list of user details returned by the user-list request, on top of the base result
 * fields; the list stays null until set.
 */
package com.bravelin.client.ui.enjoylinkim.model;

import com.bravelin.client.model.base.BaseResultModel;
import com.bravelin.client.model.common.RongUserDetail;

import java.util.List;

public class UserInfoListResult extends BaseResultModel {
    private List<RongUserDetail>result;

    public List<RongUserDetail> getResult() {
        return result;
    }

    public void setResult(List<RongUserDetail> result) {
        this.result = result;
    }

}
