package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;
import java.io.Serializable;
import java.io.Serializable;

public class ComplainDetailResult extends BaseResultModel implements Serializable {
    private ComplainDetailResult.ResultBean result;

    public ComplainDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(ComplainDetailResult.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String taskId;
        private ComplainDetailResult.ResultBean.ComplaintOrderBean complaintOrder;
        private String customer;
        private List<ComplainDetailResult.ResultBean.ProcessListBean> processList;
        private List<ComplainDetailResult.ResultBean.SubTaskListBean> subTaskList;
        private String subTask;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public ComplainDetailResult.ResultBean.ComplaintOrderBean getComplaintOrder() {
            return complaintOrder;
        }

        public void setComplaintOrder(ComplainDetailResult.ResultBean.ComplaintOrderBean complaintOrder) {
            this.complaintOrder = complaintOrder;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public List<ComplainDetailResult.ResultBean.ProcessListBean> getProcessList() {
            return processList;
        }

        public void setProcessList(List<ComplainDetailResult.ResultBean.ProcessListBean> processList) {
            this.processList = processList;
        }

        public List<ComplainDetailResult.ResultBean.SubTaskListBean> getSubTaskList() {
            return subTaskList;
        }

        public void setSubTaskList(List<ComplainDetailResult.ResultBean.SubTaskListBean> subTaskList) {
            this.subTaskList = subTaskList;
        }

        public String getSubTask() {
            return subTask;
        }

        public void setSubTask(String subTask) {
            this.subTask = subTask;
        }

        public static class ProcessListBean implements Serializable {
            private String processContent;
            private String statusName;
            private String createDate;
            private String status;
            private String dealPicture;
            private String dealPhone;
            private String complaintEvaluate;
            private String closeReason;
            private String dealRecords;

            public String getProcessContent() {
                return processContent;
            }

            public void setProcessContent(String processContent) {
                this.processContent = processContent;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDealPicture() {
                return dealPicture;
            }

            public void setDealPicture(String dealPicture) {
                this.dealPicture = dealPicture;
            }

            public String getDealPhone() {
                return dealPhone;
            }

            public void setDealPhone(String dealPhone) {
                this.dealPhone = dealPhone;
            }

            public String getComplaintEvaluate() {
                return complaintEvaluate;
            }

            public void setComplaintEvaluate(String complaintEvaluate) {
                this.complaintEvaluate = complaintEvaluate;
            }

            public String getCloseReason() {
                return closeReason;
            }

            public void setCloseReason(String closeReason) {
                this.closeReason = closeReason;
            }

            public String getDealRecords() {
                return dealRecords;
            }

            public void setDealRecords(String dealRecords) {
                this.dealRecords = dealRecords;
            }

            public static class DealRecordsBean implements Serializable {
                private String dealTitle;
                private String createDate;
                private String contentVos;

                public String getDealTitle() {
                    return dealTitle;
                }

                public void setDealTitle(String dealTitle) {
                    this.dealTitle = dealTitle;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public String getContentVos() {
                    return contentVos;
                }

                public void setContentVos(String contentVos) {
                    this.contentVos = contentVos;
                }

                public static class ContentVosBean implements Serializable {
                    private String title;
                    private String content;
                    private String imgUrl;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                    }
                }
            }
        }

        public static class SubTaskListBean implements Serializable {
            private String status;
            private String dispatchUserName;
            private String dealUserName;
            private String completeTime;
            private String taskIdX;
            private String complaintId;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDispatchUserName() {
                return dispatchUserName;
            }

            public void setDispatchUserName(String dispatchUserName) {
                this.dispatchUserName = dispatchUserName;
            }

            public String getDealUserName() {
                return dealUserName;
            }

            public void setDealUserName(String dealUserName) {
                this.dealUserName = dealUserName;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public void setCompleteTime(String completeTime) {
                this.completeTime = completeTime;
            }

            public String getTaskIdX() {
                return taskIdX;
            }

            public void setTaskIdX(String taskIdX) {
                this.taskIdX = taskIdX;
            }

            public String getComplaintId() {
                return complaintId;
            }

            public void setComplaintId(String complaintId) {
                this.complaintId = complaintId;
            }
        }

        public static class ComplaintOrderBean implements Serializable {
            private String status;
            private String content;
            private String imgUrl;
            private String createDate;
            private String source;
            private String complaintFirstType;
            private String complaintFirstTypeName;
            private String complaintSecondType;
            private String complaintSecondTypeName;
            private String level;
            private String complaintId;
            private String processInstanceId;
            private String projectCode;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

            public String getComplaintFirstType() {
                return complaintFirstType;
            }

            public void setComplaintFirstType(String complaintFirstType) {
                this.complaintFirstType = complaintFirstType;
            }

            public String getComplaintFirstTypeName() {
                return complaintFirstTypeName;
            }

            public void setComplaintFirstTypeName(String complaintFirstTypeName) {
                this.complaintFirstTypeName = complaintFirstTypeName;
            }

            public String getComplaintSecondType() {
                return complaintSecondType;
            }

            public void setComplaintSecondType(String complaintSecondType) {
                this.complaintSecondType = complaintSecondType;
            }

            public String getComplaintSecondTypeName() {
                return complaintSecondTypeName;
            }

            public void setComplaintSecondTypeName(String complaintSecondTypeName) {
                this.complaintSecondTypeName = complaintSecondTypeName;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getComplaintId() {
                return complaintId;
            }

            public void setComplaintId(String complaintId) {
                this.complaintId = complaintId;
            }

            public String getProcessInstanceId() {
                return processInstanceId;
            }

            public void setProcessInstanceId(String processInstanceId) {
                this.processInstanceId = processInstanceId;
            }

            public String getProjectCode() {
                return projectCode;
            }

            public void setProjectCode(String projectCode) {
                this.projectCode = projectCode;
            }
        }
    }
}
