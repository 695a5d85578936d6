/*
 * Holds a parsed response: the fields of BaseResultModel plus a list of DataBean entries. Each
 * entry is a plain bean with seven fields and a getter and setter for each; nothing is checked or
 * converted. The data list and every string field stay null until set.
 */
package com.bravelin.client.util.htmllocal;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

public class CheckHtmlUpdateResponse extends BaseResultModel {

    /**
     * Null when never set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so an entry can travel as an Intent extra or in a Bundle.
     */
    public static class DataBean implements Serializable {
        private String type;
        private String name;
        private String version;
        /**
         * An int, so it reads 0 when the value was never set.
         */
        private int usable;
        private String downloadUrl;
        private String openPage;
        /**
         * Set independently of downloadUrl; this class does not derive one from the other.
         */
        private String localUrl;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getUsable() {
            return usable;
        }

        public void setUsable(int usable) {
            this.usable = usable;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getOpenPage() {
            return openPage;
        }

        public void setOpenPage(String openPage) {
            this.openPage = openPage;
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

    }
}
