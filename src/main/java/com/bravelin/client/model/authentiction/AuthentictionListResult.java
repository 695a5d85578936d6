/*
 * Reply bean for the pending-authentication list, nested two levels deep. result is an
 * AuthentictionPage, and its results list holds one AuthentictionItem per pending application.
 * Reading the items means null-checking both result and results, since each stays null until set.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of unauthenticated.do: result.results is the page of pending authentications.
 */
public class AuthentictionListResult extends BaseResultModel {

    private AuthentictionPage result;

    public AuthentictionPage getResult() {
        return result;
    }

    public void setResult(AuthentictionPage result) {
        this.result = result;
    }

    /**
     * Wraps only the list, with no total count or page number, so this type does not signal the
     * end of the data.
     */
    public static class AuthentictionPage implements Serializable {
        private List<AuthentictionItem> results;

        public List<AuthentictionItem> getResults() {
            return results;
        }

        public void setResults(List<AuthentictionItem> results) {
            this.results = results;
        }

    }

    public static class AuthentictionItem implements Serializable {
        /**
         * Because this is a primitive int, a missing value reads as 0 rather than null.
         */
        private int userHouseId;
        private String userName;
        private String houseName;
        private String createDate;

        public int getUserHouseId() {
            return userHouseId;
        }

        public void setUserHouseId(int userHouseId) {
            this.userHouseId = userHouseId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }

}
