package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class SignAreaQueryResult extends BaseResultModel {
    private List<SignAreaQuery> result;

    public List<SignAreaQuery> getResult() {
        return result;
    }

    public void setResult(List<SignAreaQuery> result) {
        this.result = result;
    }

    public static class SignAreaQuery {
        private String regionName;
        private String regionCode;

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }
    }
}
