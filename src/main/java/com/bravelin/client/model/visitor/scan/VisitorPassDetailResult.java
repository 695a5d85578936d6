package com.bravelin.client.model.visitor.scan;

/**
 * A visitor pass as ghome/pass/getPass.do returns it (the result of the reply): the visitor, the
 * resident who invited him and the house, the visit date, the extra information ("focus", a JSON
 * list of FocusInfo) and its state.
 */
public class VisitorPassDetailResult {

    private String name;
    private String sex;
    private String mobile;
    private String visitDate;
    private String focus;
    private String userName;
    private String houseName;
    private String createDate;
    private String modifyDate;
    private String status;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getFocus() {
        return focus;
    }

    public String getUserName() {
        return userName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public String getStatus() {
        return status;
    }
}
