package com.bravelin.client.model.visitor.manage;

import com.selletor.view.lib.view.baserecyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * A project's visitors of today as ghome/pass/getTodayVisitor.do returns them (the result of the
 * reply): the passes used today and the self-registrations waiting for review.
 */
public class TodayVisitorListResult {

    private List<VisitorPassBean> visitorPass;

    private List<VisitorRegisterBean> visitorRegister;

    public List<VisitorPassBean> getVisitorPass() {
        return visitorPass;
    }

    public List<VisitorRegisterBean> getVisitorRegister() {
        return visitorRegister;
    }

    /** A visitor pass row; item type 1, or 2 for the empty placeholder row. */
    public static class VisitorPassBean implements MultiItemEntity {

        private int itemType = 1;
        private String keyType;
        private String name;
        private String sex;
        private String userName;
        private String mobile;
        private String houseName;
        private String createDate;
        private String focus;

        /** The placeholder that keeps the empty layout under the header. */
        public static VisitorPassBean makeEmptyItem() {
            VisitorPassBean bean = new VisitorPassBean();
            bean.itemType = 2;
            return bean;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getFocus() {
            return focus;
        }
    }

    /** A visitor's self-registration waiting for the staff's review. */
    public static class VisitorRegisterBean {

        private long tid;
        private String visitorName;
        private String visitorMobile;
        private String visitorReason;
        private String userName;
        private String houseName;
        private String focus;

        public long getTid() {
            return tid;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public String getVisitorReason() {
            return visitorReason;
        }

        public String getUserName() {
            return userName;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getFocus() {
            return focus;
        }
    }
}
