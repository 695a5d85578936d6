/*
 * Models a reply that lists a staff member's registered regions in two lists, org and project,
 * where each region carries its stations. OrgRegionBean and ProjectRegionBean both extend
 * RegionBean and add nothing, so the two lists hold identical fields and differ only in which list
 * they belong to. StationListBean is also used by RegisterAreasCombineResult, whose rows hold
 * lists of the same station type.
 */
package com.bravelin.client.model.user;

import com.bravelin.client.model.base.BaseResultModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Reply of app/bravelin/user/getRegisterAreaList.do: the staff member's registered enterprise (org) and project regions, each with its stations. */
public class RegisterAreaListResult extends BaseResultModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Either list may be null until set, so code that walks both lists should check each one
         * before iterating.
         */
        private List<OrgRegionBean> orgRegion;
        private List<ProjectRegionBean> projectRegion;

        public List<OrgRegionBean> getOrgRegion() {
            return orgRegion;
        }

        public void setOrgRegion(List<OrgRegionBean> orgRegion) {
            this.orgRegion = orgRegion;
        }

        public List<ProjectRegionBean> getProjectRegion() {
            return projectRegion;
        }

        public void setProjectRegion(List<ProjectRegionBean> projectRegion) {
            this.projectRegion = projectRegion;
        }

        /**
         * An empty subclass: it gives each list its own element type, though every field comes
         * from RegionBean.
         */
        public static class OrgRegionBean extends RegionBean {
        }

        public static class ProjectRegionBean extends RegionBean {
        }
    }

    /** A registered region: status "02" is an approved registration, workStatus "01" working there. */
    public static class RegionBean implements Serializable {
        private String regionCode;
        private String regionName;
        private String status;
        private String workStatus;
        /**
         * Raw text. RegisterAreasCombineResult.ProjectRegionBean.isBusinessType treats only "01"
         * as business, so this value can be copied there unchanged.
         */
        private String commerce;
        /**
         * Each region owns its own station list. The same StationListBean objects can be handed to
         * RegisterAreasCombineResult.ProjectRegionBean, since both classes use
         * List<StationListBean>.
         */
        private List<StationListBean> stationList;

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getCommerce() {
            return commerce;
        }

        public void setCommerce(String commerce) {
            this.commerce = commerce;
        }

        public List<StationListBean> getStationList() {
            return stationList;
        }

        public void setStationList(List<StationListBean> stationList) {
            this.stationList = stationList;
        }
    }

    /** A station (job) of a region; check is the screen's own selection. */
    public static class StationListBean implements Serializable {
        private String functionCode;
        private String functionName;
        /**
         * Gson reads the JSON key workStatus into workStatusX and writes it back under that key,
         * so renaming the Java field does not change the wire name.
         */
        @SerializedName("workStatus")
        private String workStatusX;
        /**
         * A plain boolean, false until setCheck is called. Because it is neither transient nor
         * annotated, Gson includes it under the key check when this bean is serialized.
         */
        private boolean check;

        public String getFunctionCode() {
            return functionCode;
        }

        public void setFunctionCode(String functionCode) {
            this.functionCode = functionCode;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getWorkStatusX() {
            return workStatusX;
        }

        public void setWorkStatusX(String workStatusX) {
            this.workStatusX = workStatusX;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
