/*
 * Reply holder for a project's services. result is one ServiceListInfo whose serviceList holds
 * ProjectService entries with a code, a name and a price. Callers reach the list through
 * getResult().getServiceList() and must check both levels for null.
 */
package com.bravelin.client.model.common;

import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class ProjectServiceListResult extends BaseResultModel {
    /**
     * Neither ProjectService nor ServiceListInfo implements Serializable.
     */
    private ProjectServiceListResult.ServiceListInfo result;

    public ProjectServiceListResult.ServiceListInfo getResult() {
        return result;
    }

    public void setResult(ProjectServiceListResult.ServiceListInfo result) {
        this.result = result;
    }

    public static class ProjectService {
        private String serviceCode;
        private String serviceName;
        /**
         * price is a String, so any arithmetic needs parsing first, for example "12.50" into a
         * BigDecimal, which throws on non-numeric text.
         */
        private String price;

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /** The services of the project. */
    public static class ServiceListInfo {
        private List<ProjectServiceListResult.ProjectService> serviceList;

        public List<ProjectServiceListResult.ProjectService> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ProjectServiceListResult.ProjectService> serviceList) {
            this.serviceList = serviceList;
        }
    }
}
