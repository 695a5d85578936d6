/*
 * Request body for reporting employee positions. dataList holds AddEmpoyeeMapDataInfo entries of
 * user id, latitude, longitude and creation date. The same entry class also shapes the reply of
 * GetEmpoyeeMapDataResult.
 */
package com.bravelin.client.ui.employeemap.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.io.Serializable;
import java.util.List;

/**
 * Body for employeeMap/addData.do: the positions an employee reports.
 */
public class AddEmpoyeeMapDataParamter extends BaseParamterModel {

    private List<AddEmpoyeeMapDataInfo> dataList;

    public List<AddEmpoyeeMapDataInfo> getDataList() {
        return dataList;
    }

    public void setDataList(List<AddEmpoyeeMapDataInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Fixes the addData.do path in the base model.
     */
    public AddEmpoyeeMapDataParamter() { super("app/bravelin/employeeMap/addData.do"); }
    /**
     * A single reported point; shared with GetEmpoyeeMapDataResult, so changing it changes both
     * request and reply.
     */
    public static class AddEmpoyeeMapDataInfo implements Serializable {
        private String userId;
        /**
         * The coordinates are doubles, so an unset point reads as 0, 0.
         */
        private double latitude;
        private double longitude;
        /**
         * The creation time is kept as text in whatever format the caller sets.
         */
        private String createDate;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

}
