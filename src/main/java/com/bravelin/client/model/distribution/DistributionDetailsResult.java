/*
 * Reply for one distribution order. result is a DetailsInfo that groups product lines
 * (HeaderDetails), processing steps (ProcessesDetails), a person record (UserDetails), order
 * header fields (OrderInfo) and the consignee (AddressInfo). Every scalar except serviceSkill is a
 * String, including counts and prices, so any arithmetic needs parsing first. Unlike the customer
 * log and group results, none of these nested types implements Serializable, so Java serialization
 * of them throws NotSerializableException.
 */
package com.bravelin.client.model.distribution;

import java.util.List;
import com.bravelin.client.model.base.BaseResultModel;

public class DistributionDetailsResult extends BaseResultModel {
    /**
     * Null when the reply has no result object. Every list and nested object below may be null in
     * the same way, since nothing here sets defaults.
     */
    private DistributionDetailsResult.DetailsInfo result;

    public DistributionDetailsResult.DetailsInfo getResult() {
        return result;
    }

    public void setResult(DistributionDetailsResult.DetailsInfo result) {
        this.result = result;
    }

    /**
     * One product line of the order. buyCount is a string, so totalling quantities across lines
     * means parsing each one first.
     */
    public static class HeaderDetails {
        private String productName;
        private String buyCount;
        private String thumbUrl;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

    /**
     * One processing step: a status, when it was recorded, a note and a picture url. It carries
     * the same status, note and imgUrl fields that DistributionOutcomeParamter sends.
     */
    public static class ProcessesDetails {
        private String status;
        private String createDate;
        private String note;
        private String imgUrl;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Describes a person only by picture, mobile, employeeId and projectCode; there is no name
     * field.
     */
    public static class UserDetails {
        private String imageUrl;
        private String mobile;
        private String employeeId;
        private String projectCode;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }
    }

    /** The order with its products, process, handler, consignee and price. */
    public static class DetailsInfo {
        /**
         * Both lists keep the reply's order, because nothing here sorts them.
         */
        private List<DistributionDetailsResult.HeaderDetails> details;
        private List<DistributionDetailsResult.ProcessesDetails> processes;
        private DistributionDetailsResult.UserDetails user;
        private DistributionDetailsResult.OrderInfo order;
        private DistributionDetailsResult.AddressInfo address;
        /**
         * The order total as a string, keeping the reply's own formatting; parse it before any
         * arithmetic.
         */
        private String orderPrice;
        /**
         * The only boolean. A value missing from the reply leaves it false, the same as an
         * explicit false.
         */
        private boolean serviceSkill;
        /**
         * An order-level status, separate from the status of each ProcessesDetails step.
         */
        private String status;

        public List<DistributionDetailsResult.HeaderDetails> getDetails() {
            return details;
        }

        public void setDetails(List<DistributionDetailsResult.HeaderDetails> details) {
            this.details = details;
        }

        public List<DistributionDetailsResult.ProcessesDetails> getProcesses() {
            return processes;
        }

        public void setProcesses(List<DistributionDetailsResult.ProcessesDetails> processes) {
            this.processes = processes;
        }

        public DistributionDetailsResult.UserDetails getUser() {
            return user;
        }

        public void setUser(DistributionDetailsResult.UserDetails user) {
            this.user = user;
        }

        public DistributionDetailsResult.OrderInfo getOrder() {
            return order;
        }

        public void setOrder(DistributionDetailsResult.OrderInfo order) {
            this.order = order;
        }

        public DistributionDetailsResult.AddressInfo getAddress() {
            return address;
        }

        public void setAddress(DistributionDetailsResult.AddressInfo address) {
            this.address = address;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public boolean isServiceSkill() {
            return serviceSkill;
        }

        public void setServiceSkill(boolean serviceSkill) {
            this.serviceSkill = serviceSkill;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * orderNo here is the same key that DistributionDetailsParamter, DistributionNevaluateParamter
     * and DistributionOutcomeParamter send.
     */
    public static class OrderInfo {
        private String orderNo;
        private String createDate;
        /**
         * Kept as the raw string from the reply; its values are not interpreted anywhere in this
         * class.
         */
        private String appointmentTimeType;
        private String note;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getAppointmentTimeType() {
            return appointmentTimeType;
        }

        public void setAppointmentTimeType(String appointmentTimeType) {
            this.appointmentTimeType = appointmentTimeType;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * The consignee's name, mobile and one address string, with no separate region fields.
     */
    public static class AddressInfo {
        private String consigneeName;
        private String mobile;
        private String address;

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
