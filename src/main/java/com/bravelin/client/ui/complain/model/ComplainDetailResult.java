/*
 * Models a complaint detail as a tree of plain beans under one ResultBean: a ComplaintOrderBean, a
 * customer, a list of ProcessListBean entries, and both a list and a single SubTaskListBean. Each
 * ProcessListBean may hold a ComplaintEvaluateBean and a list of DealRecordsBean, and each of
 * those holds a list of ContentVosBean, so data nests three levels below ResultBean. There is no
 * logic here. Setters store the passed reference, so a caller that later changes a list it set
 * also changes the bean, and any nested field may be null.
 */
package com.bravelin.client.ui.complain.model;

import com.bravelin.client.model.base.BaseResultModel;
import java.util.List;
import java.io.Serializable;
import java.io.Serializable;

/**
 * Every class declared in this file implements Serializable, so Java serialization can walk the
 * whole tree. None declares a serialVersionUID, so the JVM computes one from each class's shape,
 * and adding, removing or retyping a field makes earlier serialized copies fail to load.
 */
public class ComplainDetailResult extends BaseResultModel implements Serializable {
    /**
     * Starts null; code that reads getResult().getComplaintOrder() or anything deeper must check
     * each step for null.
     */
    private ComplainDetailResult.ResultBean result;

    public ComplainDetailResult.ResultBean getResult() {
        return result;
    }

    public void setResult(ComplainDetailResult.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Plain String; no check ties it to the taskIdX values held by the sub-task beans.
         */
        private String taskId;
        private ComplainDetailResult.ResultBean.ComplaintOrderBean complaintOrder;
        /**
         * Java serialization of a ResultBean whose customer is non-null succeeds only if
         * CustomerBean is itself Serializable; otherwise it throws NotSerializableException.
         */
        private CustomerBean customer;
        /**
         * Null and empty are different states here: the list is null when never set and empty when
         * set to an empty list, and nothing converts one into the other.
         */
        private List<ComplainDetailResult.ResultBean.ProcessListBean> processList;
        private List<ComplainDetailResult.ResultBean.SubTaskListBean> subTaskList;
        /**
         * Has the same type as the subTaskList elements but is stored separately; nothing in this
         * class checks that it is one of them or keeps the two in step.
         */
        private ComplainDetailResult.ResultBean.SubTaskListBean subTask;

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

        public CustomerBean getCustomer() {
            return customer;
        }

        public void setCustomer(CustomerBean customer) {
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

        public ComplainDetailResult.ResultBean.SubTaskListBean getSubTask() {
            return subTask;
        }

        public void setSubTask(ComplainDetailResult.ResultBean.SubTaskListBean subTask) {
            this.subTask = subTask;
        }

        /**
         * One entry of processList. Every scalar here is a String, so createDate stays text in
         * whatever format the setter was given.
         */
        public static class ProcessListBean implements Serializable {
            private String processContent;
            /**
             * statusName sits beside status with no mapping between them; setting one leaves the
             * other unchanged.
             */
            private String statusName;
            private String createDate;
            private String status;
            private String dealPicture;
            private String dealPhone;
            /**
             * May be null; a caller reading getComplaintEvaluate().getScore() must check it first.
             */
            private ComplainDetailResult.ResultBean.ProcessListBean.ComplaintEvaluateBean complaintEvaluate;
            private String closeReason;
            /**
             * Second nested list: each DealRecordsBean carries its own contentVos list, so the
             * tree fans out again below every entry.
             */
            private List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean> dealRecords;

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

            public ComplainDetailResult.ResultBean.ProcessListBean.ComplaintEvaluateBean getComplaintEvaluate() {
                return complaintEvaluate;
            }

            public void setComplaintEvaluate(ComplainDetailResult.ResultBean.ProcessListBean.ComplaintEvaluateBean complaintEvaluate) {
                this.complaintEvaluate = complaintEvaluate;
            }

            public String getCloseReason() {
                return closeReason;
            }

            public void setCloseReason(String closeReason) {
                this.closeReason = closeReason;
            }

            public List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean> getDealRecords() {
                return dealRecords;
            }

            public void setDealRecords(List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean> dealRecords) {
                this.dealRecords = dealRecords;
            }

            /**
             * Score is a String, so "5" and "4.5" are stored alike; a caller that compares or
             * averages scores must parse them and handle null or non-numeric text itself.
             */
            public static class ComplaintEvaluateBean implements Serializable {
                private String score;
                private String content;

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * Groups a title and a createDate with a list of ContentVosBean; the list may be null
             * or empty regardless of the two Strings.
             */
            public static class DealRecordsBean implements Serializable {
                private String dealTitle;
                private String createDate;
                /**
                 * Third list level, so counts multiply. A processList of 2 entries, each with 3
                 * deal records of 4 content items, holds 2 × 3 × 4 = 24 ContentVosBean in all.
                 */
                private List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean> contentVos;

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

                public List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean> getContentVos() {
                    return contentVos;
                }

                public void setContentVos(List<ComplainDetailResult.ResultBean.ProcessListBean.DealRecordsBean.ContentVosBean> contentVos) {
                    this.contentVos = contentVos;
                }

                /**
                 * The deepest bean: three Strings with no nested objects, so the tree ends here.
                 */
                public static class ContentVosBean implements Serializable {
                    private String title;
                    private String content;
                    /**
                     * One String per item; nothing in this class splits it or checks its form.
                     */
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

        /**
         * Used both for the subTaskList elements and for the single subTask. Its fields are
         * declared in two groups, four before the first getters and six after them. Java
         * serialization matches fields by name, so this layout has no effect on the serialized
         * data.
         */
        public static class SubTaskListBean implements Serializable {
            /**
             * Kept as text; nothing here parses it or checks a range.
             */
            private String time2Deal;
            private String dealUserImg;
            private String dealUserMobile;
            /**
             * Stored as given, with no link to the other ids in this bean.
             */
            private String selfImId;

            public String getTime2Deal() {
                return time2Deal;
            }

            public void setTime2Deal(String time2Deal) {
                this.time2Deal = time2Deal;
            }

            public String getDealUserImg() {
                return dealUserImg;
            }

            public void setDealUserImg(String dealUserImg) {
                this.dealUserImg = dealUserImg;
            }

            public String getDealUserMobile() {
                return dealUserMobile;
            }

            public void setDealUserMobile(String dealUserMobile) {
                this.dealUserMobile = dealUserMobile;
            }

            public String getSelfImId() {
                return selfImId;
            }

            public void setSelfImId(String selfImId) {
                this.selfImId = selfImId;
            }

            private String status;
            private String dispatchUserName;
            private String dealUserName;
            private String completeTime;
            /**
             * Separate from ResultBean.taskId; nothing here copies one to the other or checks that
             * they agree.
             */
            private String taskIdX;
            /**
             * complaintId also appears in ComplaintOrderBean; the two fields are independent, so a
             * mismatch between them is not detected here.
             */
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

        /**
         * Each type code is paired with a Name String, as complaintFirstType is with
         * complaintFirstTypeName. The bean stores both as given and derives neither from the
         * other.
         */
        public static class ComplaintOrderBean implements Serializable {
            /**
             * Kept apart from every ProcessListBean.status and SubTaskListBean.status; nothing
             * here keeps them consistent.
             */
            private String status;
            private String content;
            private String imgUrl;
            private String createDate;
            private String source;
            private String complaintFirstType;
            private String complaintFirstTypeName;
            private String complaintSecondType;
            private String complaintSecondTypeName;
            /**
             * A String, so values compare as text: "10" sorts before "2".
             */
            private String level;
            private String complaintId;
            /**
             * Plain String with no check against taskId or the other ids.
             */
            private String processInstanceId;
            /**
             * Stored as given and independent of any projectCode set on a request object; nothing
             * in this bean ties them together.
             */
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
