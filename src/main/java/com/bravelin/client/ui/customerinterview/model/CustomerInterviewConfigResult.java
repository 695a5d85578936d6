/*
 * Holds the interview configuration response: a result object with a list of interview types and a
 * list of comment items, plus lookups that translate between type titles and type codes.
 * getTypeList, getTypeName and getTypeCode all walk result.getTypeList() from the start, so result
 * and its type list must already be filled in through setResult or parsing before any of them is
 * called.
 */
package com.bravelin.client.ui.customerinterview.model;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: CustomerInterviewConfigResult.java</p>
 * <p>Description:获取客户接访的配置</p>
 */
public class CustomerInterviewConfigResult extends BaseResultModel {


    private CustomerInterviewConfigModel result;

    public CustomerInterviewConfigModel getResult() {
        return result;
    }

    public void setResult(CustomerInterviewConfigModel result) {
        this.result = result;
    }


    /**
     * 获取接访类型title的集合
     *
     * @return
     */
    public List<String> getTypeList() {
        List<String> typeTitleList = new ArrayList<>();
        // Keeps the server's order, so index i of the returned titles matches index i of the type
        // list.
        for (CustomerInterviewTypeModel type : result.getTypeList()) {
            typeTitleList.add(type.getTitle());
        }
        return typeTitleList;
    }

    /**
     * 根据接访类型编码获取title
     *
     * @param code
     * @return
     */
    public String getTypeName(String code) {
        // code must not be null because equals is called on it; the first matching type wins, so
        // duplicate codes resolve to the earliest entry.
        for (CustomerInterviewTypeModel type : result.getTypeList()) {
            if (code.equals(type.getTypeCode())) {
                return type.getTitle();
            }
        }
        // No matching code yields an empty string rather than null.
        return "";
    }

    /**
     * 根据接访title获取实体code
     *
     * @param title
     * @return
     */
    public String getTypeCode(String title) {
        for (CustomerInterviewTypeModel type : result.getTypeList()) {
            if (title.equals(type.getTitle())) {
                return type.getTypeCode();
            }
        }
        // An unknown title falls back to itself: if no type is titled "Other",
        // getTypeCode("Other") returns "Other" as the code.
        return title;
    }


    /**
     * Payload of the response; both lists stay null until a setter or parsing fills them.
     */
    public static class CustomerInterviewConfigModel {

        private List<CustomerInterviewCommentModel> commentList;
        private List<CustomerInterviewTypeModel> typeList;

        public List<CustomerInterviewCommentModel> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CustomerInterviewCommentModel> commentList) {
            this.commentList = commentList;
        }

        public List<CustomerInterviewTypeModel> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<CustomerInterviewTypeModel> typeList) {
            this.typeList = typeList;
        }
    }


    public static class CustomerInterviewTypeModel {

        private String title;
        /**
         * 接访类型
         */
        private String typeCode;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }


    public static class CustomerInterviewCommentModel {

        private String commentCode;
        private String commentTitle;
        /**
         * The value is a plain int, so an unset rating reads as 0 and never as null.
         */
        private int commentValue = 0;//默认评价为0


        public String getCommentCode() {
            return commentCode;
        }

        public void setCommentCode(String commentCode) {
            this.commentCode = commentCode;
        }

        public String getCommentTitle() {
            return commentTitle;
        }

        public void setCommentTitle(String commentTitle) {
            this.commentTitle = commentTitle;
        }

        public int getCommentValue() {
            return commentValue;
        }

        public void setCommentValue(int commentValue) {
            this.commentValue = commentValue;
        }
    }

}
