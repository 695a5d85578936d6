/*
 * Each annotated field maps to a contact_list column of the same name, and ORMLite builds rows
 * through the no-argument constructor. Unlike the stored columns, type and the three list flags
 * come back at their defaults (0, false, true, false) on every load, yet Java serialization
 * carries all of them.
 */
package com.bravelin.client.model.contact.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 通讯录表: one colleague of the employee address list, cached locally (ContactDao searches name,
 * positionName and mobile). select, clickable and showLetter are list state only and not stored;
 * a contact can be picked unless a screen turns clickable off.
 */
@DatabaseTable(tableName = "contact_list")
public class ContactData implements Serializable {

    /**
     * Assigned by ORMLite when the row is inserted; an object never inserted keeps 0 unless setId
     * is called.
     */
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * A String column separate from the numeric id; nothing in the class links the two.
     */
    @DatabaseField(columnName = "employeeId")
    private String employeeId;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "mobile")
    private String mobile;

    @DatabaseField(columnName = "positionName")
    private String positionName;

    @DatabaseField(columnName = "orgName")
    private String orgName;

    @DatabaseField(columnName = "phoneticize")
    private String phoneticize;

    @DatabaseField(columnName = "imageUrl")
    private String imageUrl;

    @DatabaseField(columnName = "headImg")
    private String headImg;

    @DatabaseField(columnName = "selfImId")
    private String selfImId;

    @DatabaseField(columnName = "sex")
    private String sex;

    @DatabaseField(columnName = "rongUserId")
    private String rongUserId;

    @DatabaseField(columnName = "serviceArea")
    private String serviceArea;

    @DatabaseField(columnName = "companyName")
    private String companyName;

    /** 0 a contact; 1 and 2 the group settings' add and remove entries after the members. */
    private int type;

    private boolean select;

    /**
     * Defaults to true in both constructors and is not stored, so each loaded row is clickable
     * until a caller clears it.
     */
    private boolean clickable = true;

    private boolean showLetter;

    /**
     * The no-argument form ORMLite needs to build rows; type stays 0.
     */
    public ContactData() {
    }

    /**
     * The only way to set type, since it has no setter; all other fields stay null and the flags
     * keep their defaults.
     */
    public ContactData(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPhoneticize() {
        return phoneticize;
    }

    public void setPhoneticize(String phoneticize) {
        this.phoneticize = phoneticize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSelfImId() {
        return selfImId;
    }

    public void setSelfImId(String selfImId) {
        this.selfImId = selfImId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRongUserId() {
        return rongUserId;
    }

    public void setRongUserId(String rongUserId) {
        this.rongUserId = rongUserId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isShowLetter() {
        return showLetter;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * No matching setter: type is fixed by the constructor and reads 0 on every row loaded from
     * the table.
     */
    public int getType() {
        return type;
    }
}
