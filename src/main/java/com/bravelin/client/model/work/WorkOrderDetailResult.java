/*
 * Holds a work order detail reply as a tree of plain holders: result points to a WorkOrderDetail,
 * which pairs one WorkOrder with a list of Process entries. WorkOrder carries the order itself:
 * project, service, skill, reporter, contact, appointment window, price, address, content, tools,
 * materiels, status and buttonFlag. Each Process carries one step of the order's handling, with
 * its own type, status, time, user, price and report numbers. WorkOrderBean, ResultBean and
 * ResultBean.WorkOrderBean repeat subsets of these fields, but result reaches only WorkOrderDetail
 * and its WorkOrder and Process. Every value is a String, and nothing here checks, parses or
 * copies what is stored.
 */
package com.bravelin.client.model.work;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;

public class WorkOrderDetailResult extends BaseResultModel {
    /**
     * Null until setResult runs, and no level supplies a default, so getResult().getWorkOrder()
     * and getResult().getProcessList() each need their own null check.
     */
    private WorkOrderDetailResult.WorkOrderDetail result;

    public WorkOrderDetailResult.WorkOrderDetail getResult() {
        return result;
    }

    /**
     * Replaces the whole detail object. Nothing is merged with the detail held before.
     */
    public void setResult(WorkOrderDetailResult.WorkOrderDetail result) {
        this.result = result;
    }

    /**
     * Groups the order with its handling history. The two fields are independent: a detail may
     * hold a workOrder with a null or empty processList, and nothing keeps the ids in the steps in
     * step with the order's workorderId.
     */
    public static class WorkOrderDetail {
        private WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder;
        /**
         * The list is held by reference: getProcessList returns the same List object that
         * setProcessList received. Adding or removing entries through either reference changes
         * what this detail holds.
         */
        private List<WorkOrderDetailResult.WorkOrderDetail.Process> processList;

        public WorkOrderDetailResult.WorkOrderDetail.WorkOrder getWorkOrder() {
            return workOrder;
        }

        public void setWorkOrder(WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder) {
            this.workOrder = workOrder;
        }

        public List<WorkOrderDetailResult.WorkOrderDetail.Process> getProcessList() {
            return processList;
        }

        public void setProcessList(List<WorkOrderDetailResult.WorkOrderDetail.Process> processList) {
            this.processList = processList;
        }

        /**
         * One step in the handling of the order. Steps keep whatever order the list was built in;
         * nothing here sorts them, by createDate or otherwise.
         */
        public static class Process {
            /**
             * type and status are free text. This class enforces no set of allowed values for
             * either.
             */
            private String type;
            private String status;
            /**
             * createDate is text, so sorting steps by time needs parsing first. Comparing the raw
             * strings orders them correctly only if every value has one fixed-width format; for
             * example, "9:05" sorts after "10:00" as text.
             */
            private String createDate;
            private String description;
            private String userId;
            private String userMobile;
            /**
             * price is text. Summing prices across steps means parsing each one and deciding how
             * to treat a null or non-numeric value.
             */
            private String price;
            /**
             * imgUrl and userImg are two separate strings, each stored as given, with no check
             * that either is a well-formed address.
             */
            private String imgUrl;
            private String userImg;
            /**
             * reportId, reportNo and workorderNo link the step to a report and an order only as
             * text. No member checks them against the enclosing WorkOrder's workorderId.
             */
            private String reportId;
            private String reportNo;
            private String workorderNo;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public String getReportId() {
                return reportId;
            }

            public void setReportId(String reportId) {
                this.reportId = reportId;
            }

            public String getReportNo() {
                return reportNo;
            }

            public void setReportNo(String reportNo) {
                this.reportNo = reportNo;
            }

            public String getWorkorderNo() {
                return workorderNo;
            }

            public void setWorkorderNo(String workorderNo) {
                this.workorderNo = workorderNo;
            }
        }

        /**
         * The order itself. Both WorkOrderDetail.workOrder and ResultBean.workOrder use this type,
         * so a field added here shows up in both.
         */
        public static class WorkOrder {
            /**
             * score is text, as is every field in this class. An unset field reads null, not an
             * empty string or zero.
             */
            private String score;
            private String reason;
            private String description;
            private String projectCode;
            private String serviceCode;
            private String hrpTypeName;
            /**
             * buttonFlag is kept as an uninterpreted string; this class gives its value no
             * meaning.
             */
            private String buttonFlag;
            private String imgUrl;
            private String contactor;
            /**
             * originalPrice is text, and so is Process.price, so any comparison between the two
             * needs both parsed first.
             */
            private String originalPrice;
            private String contactMobile;
            private String reportUserMobile;
            private String createDate;
            /**
             * source and abbreviation are stored as given, with no fixed set of values checked
             * here.
             */
            private String source;
            private String abbreviation;
            /**
             * The appointment window is two separate strings. Nothing checks that
             * appointmentBeginTime comes before appointmentEndTime or that both are set together.
             */
            private String appointmentBeginTime;
            private String appointmentEndTime;
            /**
             * otherContent and content are independent text fields; setting one leaves the other
             * as it was.
             */
            private String otherContent;
            private String content;
            private String serviceName;
            /**
             * dealUserId is plain text, with no link kept to the userId values in processList.
             */
            private String dealUserId;
            private String skillCode;
            private String projectName;
            /**
             * The field is spelled workorderId here but workOrderId in WorkOrderDetailParamter, so
             * the accessors differ: getWorkorderId here, setWorkOrderId there.
             */
            private String workorderId;
            private String address;
            /**
             * tools and materiels are each a single string, not a list. Splitting either into
             * items is left to the caller.
             */
            private String tools;
            private String sceneDesc;
            private String materiels;
            private String status;
            /**
             * The reporter fields (type, name and mobile) are kept apart from contactor and
             * contactMobile. The class holds both sets and never fills one from the other.
             */
            private String reportUserType;
            /**
             * houseCode, projectCode and address are separate strings. The class derives none of
             * them from another.
             */
            private String houseCode;
            private String reportUserName;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public String getHrpTypeName() {
                return hrpTypeName;
            }

            public void setHrpTypeName(String hrpTypeName) {
                this.hrpTypeName = hrpTypeName;
            }

            public String getButtonFlag() {
                return buttonFlag;
            }

            public void setButtonFlag(String buttonFlag) {
                this.buttonFlag = buttonFlag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getContactor() {
                return contactor;
            }

            public void setContactor(String contactor) {
                this.contactor = contactor;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public String getReportUserMobile() {
                return reportUserMobile;
            }

            public void setReportUserMobile(String reportUserMobile) {
                this.reportUserMobile = reportUserMobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAppointmentBeginTime() {
                return appointmentBeginTime;
            }

            public void setAppointmentBeginTime(String appointmentBeginTime) {
                this.appointmentBeginTime = appointmentBeginTime;
            }

            public String getAppointmentEndTime() {
                return appointmentEndTime;
            }

            public void setAppointmentEndTime(String appointmentEndTime) {
                this.appointmentEndTime = appointmentEndTime;
            }

            public String getOtherContent() {
                return otherContent;
            }

            public void setOtherContent(String otherContent) {
                this.otherContent = otherContent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getDealUserId() {
                return dealUserId;
            }

            public void setDealUserId(String dealUserId) {
                this.dealUserId = dealUserId;
            }

            public String getSkillCode() {
                return skillCode;
            }

            public void setSkillCode(String skillCode) {
                this.skillCode = skillCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getWorkorderId() {
                return workorderId;
            }

            public void setWorkorderId(String workorderId) {
                this.workorderId = workorderId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTools() {
                return tools;
            }

            public void setTools(String tools) {
                this.tools = tools;
            }

            public String getSceneDesc() {
                return sceneDesc;
            }

            public void setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
            }

            public String getMateriels() {
                return materiels;
            }

            public void setMateriels(String materiels) {
                this.materiels = materiels;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getReportUserType() {
                return reportUserType;
            }

            public void setReportUserType(String reportUserType) {
                this.reportUserType = reportUserType;
            }

            public String getHouseCode() {
                return houseCode;
            }

            public void setHouseCode(String houseCode) {
                this.houseCode = houseCode;
            }

            public String getReportUserName() {
                return reportUserName;
            }

            public void setReportUserName(String reportUserName) {
                this.reportUserName = reportUserName;
            }
        }

        /**
         * Holds 28 of WorkOrder's fields, with the same names and String types; it lacks score,
         * reason, description and hrpTypeName. No member of WorkOrderDetail is of this type, so
         * values do not move between it and workOrder in this code.
         */
        public static class WorkOrderBean {
            private String source;
            private String reportUserType;
            private String houseCode;
            private String reportUserName;
            private String reportUserMobile;
            private String address;
            private String buttonFlag;
            private String imgUrl;
            private String contactor;
            private String originalPrice;
            private String contactMobile;
            /**
             * createDate, appointmentBeginTime and appointmentEndTime are three independent
             * strings, with no ordering checked among them.
             */
            private String createDate;
            private String abbreviation;
            private String appointmentBeginTime;
            private String appointmentEndTime;
            private String otherContent;
            private String content;
            private String serviceName;
            private String serviceCode;
            private String dealUserId;
            private String skillCode;
            /**
             * projectCode and projectName are set separately; setting one neither looks up nor
             * changes the other.
             */
            private String projectCode;
            private String projectName;
            private String workorderId;
            private String tools;
            private String sceneDesc;
            private String materiels;
            private String status;

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getReportUserType() {
                return reportUserType;
            }

            public void setReportUserType(String reportUserType) {
                this.reportUserType = reportUserType;
            }

            public String getHouseCode() {
                return houseCode;
            }

            public void setHouseCode(String houseCode) {
                this.houseCode = houseCode;
            }

            public String getReportUserName() {
                return reportUserName;
            }

            public void setReportUserName(String reportUserName) {
                this.reportUserName = reportUserName;
            }

            public String getReportUserMobile() {
                return reportUserMobile;
            }

            public void setReportUserMobile(String reportUserMobile) {
                this.reportUserMobile = reportUserMobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getButtonFlag() {
                return buttonFlag;
            }

            public void setButtonFlag(String buttonFlag) {
                this.buttonFlag = buttonFlag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getContactor() {
                return contactor;
            }

            public void setContactor(String contactor) {
                this.contactor = contactor;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAppointmentBeginTime() {
                return appointmentBeginTime;
            }

            public void setAppointmentBeginTime(String appointmentBeginTime) {
                this.appointmentBeginTime = appointmentBeginTime;
            }

            public String getAppointmentEndTime() {
                return appointmentEndTime;
            }

            public void setAppointmentEndTime(String appointmentEndTime) {
                this.appointmentEndTime = appointmentEndTime;
            }

            public String getOtherContent() {
                return otherContent;
            }

            public void setOtherContent(String otherContent) {
                this.otherContent = otherContent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public String getDealUserId() {
                return dealUserId;
            }

            public void setDealUserId(String dealUserId) {
                this.dealUserId = dealUserId;
            }

            public String getSkillCode() {
                return skillCode;
            }

            public void setSkillCode(String skillCode) {
                this.skillCode = skillCode;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getWorkorderId() {
                return workorderId;
            }

            public void setWorkorderId(String workorderId) {
                this.workorderId = workorderId;
            }

            public String getTools() {
                return tools;
            }

            public void setTools(String tools) {
                this.tools = tools;
            }

            public String getSceneDesc() {
                return sceneDesc;
            }

            public void setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
            }

            public String getMateriels() {
                return materiels;
            }

            public void setMateriels(String materiels) {
                this.materiels = materiels;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Has the same two fields as WorkOrderDetail, typed with WorkOrderDetail's own WorkOrder and
     * Process classes, so its contents have the same shape as what result holds.
     */
    public static class ResultBean {
        private WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder;
        /**
         * Like WorkOrderDetail.processList, this is held by reference: the getter returns the very
         * list the setter stored.
         */
        private List<WorkOrderDetailResult.WorkOrderDetail.Process> processList;

        public WorkOrderDetailResult.WorkOrderDetail.WorkOrder getWorkOrder() {
            return workOrder;
        }

        public void setWorkOrder(WorkOrderDetailResult.WorkOrderDetail.WorkOrder workOrder) {
            this.workOrder = workOrder;
        }

        public List<WorkOrderDetailResult.WorkOrderDetail.Process> getProcessList() {
            return processList;
        }

        public void setProcessList(List<WorkOrderDetailResult.WorkOrderDetail.Process> processList) {
            this.processList = processList;
        }

        /**
         * Holds 25 of WorkOrder's fields. Besides the four that WorkOrderDetail.WorkOrderBean
         * lacks, it also lacks reportUserType, houseCode and reportUserName. ResultBean.workOrder
         * is of type WorkOrderDetail.WorkOrder, not this class.
         */
        public static class WorkOrderBean {
            private String buttonFlag;
            private String imgUrl;
            private String contactor;
            private String originalPrice;
            private String contactMobile;
            /**
             * reportUserMobile is kept, but the reporter's name and type are not, so this class
             * alone gives a reporter's number without a name.
             */
            private String reportUserMobile;
            private String createDate;
            private String source;
            private String abbreviation;
            private String appointmentBeginTime;
            private String appointmentEndTime;
            private String otherContent;
            private String content;
            private String serviceName;
            private String serviceCode;
            private String dealUserId;
            private String skillCode;
            private String projectCode;
            private String projectName;
            /**
             * workorderId is the only id in this class, and it holds no list of steps; those have
             * to come from ResultBean.processList.
             */
            private String workorderId;
            private String address;
            private String tools;
            private String sceneDesc;
            private String materiels;
            /**
             * status is free text, as in WorkOrder, with no set of allowed values checked here.
             */
            private String status;

            public String getButtonFlag() {
                return buttonFlag;
            }

            public void setButtonFlag(String buttonFlag) {
                this.buttonFlag = buttonFlag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getContactor() {
                return contactor;
            }

            public void setContactor(String contactor) {
                this.contactor = contactor;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getContactMobile() {
                return contactMobile;
            }

            public void setContactMobile(String contactMobile) {
                this.contactMobile = contactMobile;
            }

            public String getReportUserMobile() {
                return reportUserMobile;
            }

            public void setReportUserMobile(String reportUserMobile) {
                this.reportUserMobile = reportUserMobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getAbbreviation() {
                return abbreviation;
            }

            public void setAbbreviation(String abbreviation) {
                this.abbreviation = abbreviation;
            }

            public String getAppointmentBeginTime() {
                return appointmentBeginTime;
            }

            public void setAppointmentBeginTime(String appointmentBeginTime) {
                this.appointmentBeginTime = appointmentBeginTime;
            }

            public String getAppointmentEndTime() {
                return appointmentEndTime;
            }

            public void setAppointmentEndTime(String appointmentEndTime) {
                this.appointmentEndTime = appointmentEndTime;
            }

            public String getOtherContent() {
                return otherContent;
            }

            public void setOtherContent(String otherContent) {
                this.otherContent = otherContent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getServiceCode() {
                return serviceCode;
            }

            public void setServiceCode(String serviceCode) {
                this.serviceCode = serviceCode;
            }

            public String getDealUserId() {
                return dealUserId;
            }

            public void setDealUserId(String dealUserId) {
                this.dealUserId = dealUserId;
            }

            public String getSkillCode() {
                return skillCode;
            }

            public void setSkillCode(String skillCode) {
                this.skillCode = skillCode;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getWorkorderId() {
                return workorderId;
            }

            public void setWorkorderId(String workorderId) {
                this.workorderId = workorderId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTools() {
                return tools;
            }

            public void setTools(String tools) {
                this.tools = tools;
            }

            public String getSceneDesc() {
                return sceneDesc;
            }

            public void setSceneDesc(String sceneDesc) {
                this.sceneDesc = sceneDesc;
            }

            public String getMateriels() {
                return materiels;
            }

            public void setMateriels(String materiels) {
                this.materiels = materiels;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
