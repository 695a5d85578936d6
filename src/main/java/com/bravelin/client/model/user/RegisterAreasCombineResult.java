/*
 * Defines only a nested ProjectRegionBean; the outer class has no fields and serves as a
 * namespace. Each row holds a region code and name, an int type, the commerce code, a selection
 * flag, and the region's StationListBean list from RegisterAreaListResult.
 */
package com.bravelin.client.model.user;

import java.io.Serializable;
import java.util.List;

/** The work-status screen's rows: org (type 0) and project (type 1) regions combined in one list. */
public class RegisterAreasCombineResult implements Serializable {

    public static class ProjectRegionBean implements Serializable {
        private String regionCode;
        private String regionName;
        /**
         * A primitive int, so an unset row reads 0, which the class comment gives as the org
         * value.
         */
        private int type;
        /** "01" a business (商业) region; "00" or none a house (住宅) one, the screen's two tabs. */
        private String commerce;
        private boolean check;
        private List<RegisterAreaListResult.StationListBean> stationList;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCommerce() {
            return commerce;
        }

        public void setCommerce(String commerce) {
            this.commerce = commerce;
        }

        /**
         * The exact negation of isBusinessType, so each row falls in exactly one tab. Any commerce
         * value other than "01", such as "02", also counts as house.
         */
        public boolean isHouseType() {
            return !isBusinessType();
        }

        public boolean isBusinessType() {
            // The literal comes first, so a null commerce returns false instead of throwing.
            return "01".equals(commerce);
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<RegisterAreaListResult.StationListBean> getStationList() {
            return stationList;
        }

        public void setStationList(List<RegisterAreaListResult.StationListBean> stationList) {
            this.stationList = stationList;
        }
    }
}
