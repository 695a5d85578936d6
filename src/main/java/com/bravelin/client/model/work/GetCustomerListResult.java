/*
 * Holds the customer list reply: the inherited base result fields plus a list of CustomerList
 * entries, each with a name, mobile, customer code and numeric id. The list and its entries are
 * plain holders, filled through their setters and read back through getters with no checks or
 * copies.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class GetCustomerListResult extends BaseResultModel {
    private List<GetCustomerListResult.CustomerList> result;

    public List<GetCustomerListResult.CustomerList> getResult() {
        return result;
    }

    public void setResult(List<GetCustomerListResult.CustomerList> result) {
        this.result = result;
    }

    public static class CustomerList {
        private String name;
        private String mobile;
        private String custCode;
        /**
         * custId is a primitive int, so an entry whose id was never set reads 0, not null. The
         * String fields beside it read null when unset.
         */
        private int custId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    
        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public int getCustId() {
            return custId;
        }

        public void setCustId(int custId) {
            this.custId = custId;
        }
    }
}
