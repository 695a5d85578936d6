/*
 * Reply holder for a list of configuration entries. Each BasePropertiesModel carries flag,
 * configName, configCode and unit as Strings, stored as given.
 */
package com.bravelin.client.model.common;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class BasePropertiesResult extends BaseResultModel {
    /**
     * result is null until setResult is called. Unlike the building and room entries,
     * BasePropertiesModel does not implement Serializable, so Java serialization of an entry
     * fails.
     */
    private List<BasePropertiesResult.BasePropertiesModel> result;

    public List<BasePropertiesResult.BasePropertiesModel> getResult() {
        return result;
    }

    public void setResult(List<BasePropertiesResult.BasePropertiesModel> result) {
        this.result = result;
    }

    public static class BasePropertiesModel {
        private String flag;
        private String configName;
        private String configCode;
        private String unit;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }

        public String getConfigCode() {
            return configCode;
        }

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
