/*
 * Maps a resident reply: a result object with name, mobile, image URL, sex, a rong user id and a
 * list of houses, each house holding a project name and a house name. Only getters are declared,
 * and any field missing from the reply reads as null.
 */
package com.bravelin.client.ui.rongyunwork.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * Reply of "ghome/userInfo": a resident's card with the houses the resident lives in.
 */
public class GhomeUserDetailResult extends BaseResultModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String mobile;
        private String imageUrl;
        private String sex;
        private String rongUserId;
        /**
         * May be null; HouseAdapter turns a null list into an empty one.
         */
        private List<HouseBean> houseList;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getRongUserId() {
            return rongUserId;
        }

        public List<HouseBean> getHouseList() {
            return houseList;
        }
    }

    /**
     * Declared beside ResultBean rather than inside it, so it is named
     * GhomeUserDetailResult.HouseBean.
     */
    public static class HouseBean {
        private String projectName;
        private String houseName;

        public String getProjectName() {
            return projectName;
        }

        public String getHouseName() {
            return houseName;
        }
    }
}
