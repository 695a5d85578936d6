/*
 * Holds a parsed reply as a list of days, each pairing a raw date with a display form of it and
 * the time ranges offered that day. Every member is a plain get/set property, and nothing is
 * checked or defaulted. A reply without a list leaves result null, so callers check before
 * iterating.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.selletor.view.lib.view.wheel.model.MyWheelData;
import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class GuaranteeServiceTimeResult extends BaseResultModel {
    private List<GuaranteeServiceTimeResult.ServiceTimeInfo> result;

    public List<GuaranteeServiceTimeResult.ServiceTimeInfo> getResult() {
        return result;
    }

    public void setResult(List<GuaranteeServiceTimeResult.ServiceTimeInfo> result) {
        this.result = result;
    }

    /** One day with its appointment time ranges. */
    public static class ServiceTimeInfo {
        private String date;
        private String dateShow;
        /**
         * Typed with the wheel view library's own ShowInfo item, so the ranges need no conversion
         * before reaching a wheel built on MyWheelData.
         */
        private List<MyWheelData.ShowInfo> timeRange;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateShow() {
            return dateShow;
        }

        public void setDateShow(String dateShow) {
            this.dateShow = dateShow;
        }

        public List<MyWheelData.ShowInfo> getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(List<MyWheelData.ShowInfo> timeRange) {
            this.timeRange = timeRange;
        }
    }
}
