/*
 * Reply model holding a list of UserCallIfon entries, each a mobile number and a user name as
 * Strings.
 */
package com.bravelin.client.model.onlinework;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class OnLineUserCallResult extends BaseResultModel {
    /**
     * Null when the reply has no list, so check it before iterating.
     */
    private List<OnLineUserCallResult.UserCallIfon> result;

    public List<OnLineUserCallResult.UserCallIfon> getResult() {
        return result;
    }

    public void setResult(List<OnLineUserCallResult.UserCallIfon> result) {
        this.result = result;
    }

    public static class UserCallIfon {
        /**
         * mobile is kept as a String, so leading zeros or a plus sign are preserved.
         */
        private String mobile;
        private String userName;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
