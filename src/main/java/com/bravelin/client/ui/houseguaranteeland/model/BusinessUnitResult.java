/*
 * Response bean: BaseResultModel's common fields plus result, a JSON array of companies each
 * holding a name and a code; nothing initializes the list, so it is null when the response has no
 * result, and callers check before iterating.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class BusinessUnitResult extends BaseResultModel {
    private List<BusinessUnitResult.BusinessUnitInfo> result;

    public List<BusinessUnitResult.BusinessUnitInfo> getResult() {
        return result;
    }

    public void setResult(List<BusinessUnitResult.BusinessUnitInfo> result) {
        this.result = result;
    }

    public static class BusinessUnitInfo {
        private String companyName;
        /**
         * A String, so codes keep leading zeros.
         */
        private String companyCode;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }
    }
}
