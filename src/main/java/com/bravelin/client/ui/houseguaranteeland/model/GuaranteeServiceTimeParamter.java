/*
 * Request parameter for fetching repair service time slots: the constructor hands the endpoint
 * path to the base class, and the caller sets projectCode before sending.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseParamterModel;

//报修时获取服务时间段
public class GuaranteeServiceTimeParamter extends BaseParamterModel {

    /**
     * projectCode 项目，系统中项目编码
     */
    private String projectCode;

    public GuaranteeServiceTimeParamter() {
        super("api/housewarranty/warrantyParamConfig/getAppointmentTime");
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
