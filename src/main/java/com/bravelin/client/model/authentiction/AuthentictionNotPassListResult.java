/*
 * Reply bean for the reviewed-authentication list, nested like AuthentictionListResult. result is
 * an AuthentictionNotPassPage, and its results list holds AuthentictionNotPassListItem rows. Each
 * row has the pending-list fields plus a status string. Both result and results stay null until
 * set, so each needs a null check before the rows are read.
 */
package com.bravelin.client.model.authentiction;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of authenticatedNo.do: result.results is the page of reviewed authentications.
 */
public class AuthentictionNotPassListResult extends BaseResultModel {

    private AuthentictionNotPassPage result;

    public AuthentictionNotPassPage getResult() {
        return result;
    }

    public void setResult(AuthentictionNotPassPage result) {
        this.result = result;
    }

    /**
     * Only the list comes back, with no total or page count field, so paging code cannot learn
     * where the data ends from this type.
     */
    public static class AuthentictionNotPassPage implements Serializable {
        private List<AuthentictionNotPassListItem> results;

        public List<AuthentictionNotPassListItem> getResults() {
            return results;
        }

        public void setResults(List<AuthentictionNotPassListItem> results) {
            this.results = results;
        }

    }

    public static class AuthentictionNotPassListItem implements Serializable {
        /**
         * Because this is a primitive int, an absent id reads as 0.
         */
        private int userHouseId;
        private String userName;
        private String houseName;
        private String createDate;
        /**
         * Kept as the raw string that was sent; it is not mapped to display text here.
         */
        private String status;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
