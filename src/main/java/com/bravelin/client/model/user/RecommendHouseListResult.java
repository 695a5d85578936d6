/*
 * Holds a house-list reply as one ResultBean with a total count, a registered count and a list of
 * Data rows, each giving a house id, name and status. Data is declared beside ResultBean rather
 * than inside it, so its name is RecommendHouseListResult.Data. All values are Strings, including
 * both counts.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class RecommendHouseListResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Must be parsed, for example with Integer.parseInt(count), before it is compared with
         * registerCount or data.size(); a null or non-numeric value makes that call throw.
         */
        private String count;
        private String registerCount;
        private List<Data> data;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRegisterCount() {
            return registerCount;
        }

        public void setRegisterCount(String registerCount) {
            this.registerCount = registerCount;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

    }

    public static class Data implements Serializable {
        private String houseId;
        private String houseName;
        /**
         * Raw status text for each house, not decoded here.
         */
        private String status;

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
