/*
 * Holds the reply for a list of organizations: the base result fields plus a list of entries. Each
 * entry is a code, a name and a house-type flag.
 */
package com.bravelin.client.ui.mvp.login.model;

import com.bravelin.client.model.base.BaseResultModel;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class getOrganizationsResult extends BaseResultModel {

    /**
     * The entries in the order the reply lists them; stays null if the parsed reply has no result
     * field.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so an entry can be put into an Intent extra or a Bundle.
     */
    public static class ResultBean implements Serializable {
        /**
         * The JSON key is "code" while the field is codeX, so renaming the field leaves the key
         * alone, but editing this annotation changes what is read.
         */
        @SerializedName("code")
        private String codeX;
        private String name;
        private boolean houseType;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHouseType() {
            return houseType;
        }

        public void setHouseType(boolean houseType) {
            this.houseType = houseType;
        }

    }
}
