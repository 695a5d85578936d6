/*
 * Models the contact-detail response, whose result holds one ContactDeatInfo that nests an
 * OrgInfo. Only the two nested classes implement Parcelable, so the detail can travel in an Intent
 * or Bundle while the outer wrapper cannot. Each class writes its fields in writeToParcel and
 * reads them back in its Parcel constructor in exactly the same order. Each CREATOR rebuilds
 * instances through that constructor. ContactDeatInfo hands its OrgInfo part to OrgInfo's own
 * parcel code.
 */
package com.bravelin.client.ui.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class ContactDetailResult extends BaseResultModel {

    /**
     * Payload of the response; it stays null until something sets it, so callers should check it
     * before reading fields.
     */
    private ContactDeatInfo result;

    public ContactDeatInfo getResult() {
        return result;
    }

    public void setResult(ContactDeatInfo result) {
        this.result = result;
    }

    /**
     * Organization name plus its department names; it is parcelled on its own and also nested
     * inside ContactDeatInfo.
     */
    public static class OrgInfo implements Parcelable {

        private String orgName;
        private List<String> departmentNames;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public List<String> getDepartmentNames() {
            return departmentNames;
        }

        public void setDepartmentNames(List<String> departmentNames) {
            this.departmentNames = departmentNames;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orgName);
            // A null list is written as a null marker, and createStringArrayList in the Parcel
            // constructor turns it back into null rather than an empty list.
            dest.writeStringList(this.departmentNames);
        }

        public OrgInfo() {
        }

        protected OrgInfo(Parcel in) {
            this.orgName = in.readString();
            // Must read in the same order as writeToParcel, string first and then list; swapping
            // either side would shift every later read.
            this.departmentNames = in.createStringArrayList();
        }

        /**
         * Required by Parcelable; it builds OrgInfo through the protected Parcel constructor, and
         * ContactDeatInfo relies on it when reading its orgInfo field.
         */
        public static final Creator<OrgInfo> CREATOR = new Creator<OrgInfo>() {
            @Override
            public OrgInfo createFromParcel(Parcel source) {
                return new OrgInfo(source);
            }

            @Override
            public OrgInfo[] newArray(int size) {
                return new OrgInfo[size];
            }
        };
    }

    /**
     * The contact's profile; the same fields appear in writeToParcel and in the Parcel
     * constructor, so a new field has to be added to both at the same position.
     */
    public static class ContactDeatInfo implements Parcelable {

        private OrgInfo orgInfo;
        /**
         * Held as a single string, unlike projectCodeList, which is a list.
         */
        private String projectNames;
        private String name;
        private String headImg;
        private String employeeId;
        private String msgUserId;
        private String mobile;
        private String vaccineStatus;
        private String workStatus;
        private String workTime;

        private List<String> projectCodeList;


        public List<String> getProjectCodeList() {
            return projectCodeList;
        }

        public void setProjectCodeList(List<String> projectCodeList) {
            this.projectCodeList = projectCodeList;
        }

        public String getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(String workStatus) {
            this.workStatus = workStatus;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getVaccineStatus() {
            return vaccineStatus;
        }

        public void setVaccineStatus(String vaccineStatus) {
            this.vaccineStatus = vaccineStatus;
        }

        public OrgInfo getOrgInfo() {
            return orgInfo;
        }

        public void setOrgInfo(OrgInfo orgInfo) {
            this.orgInfo = orgInfo;
        }

        public String getProjectNames() {
            return projectNames;
        }

        public void setProjectNames(String projectNames) {
            this.projectNames = projectNames;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getMsgUserId() {
            return msgUserId;
        }

        public void setMsgUserId(String msgUserId) {
            this.msgUserId = msgUserId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the OrgInfo class name ahead of its fields, or a null marker
            // when orgInfo is null, so a missing organization survives the round trip as null.
            dest.writeParcelable(this.orgInfo, flags);
            dest.writeString(this.projectNames);
            dest.writeString(this.name);
            dest.writeString(this.headImg);
            dest.writeString(this.employeeId);
            dest.writeString(this.msgUserId);
            dest.writeString(this.mobile);
            dest.writeString(this.vaccineStatus);
            dest.writeString(this.workStatus);
            dest.writeString(this.workTime);
            // The list goes last, so the constructor must also read it last with
            // createStringArrayList.
            dest.writeStringList(this.projectCodeList);
        }

        public ContactDeatInfo() {
        }

        protected ContactDeatInfo(Parcel in) {
            // The class loader is passed so the OrgInfo class name stored by writeParcelable can
            // be resolved and its CREATOR found.
            this.orgInfo = in.readParcelable(OrgInfo.class.getClassLoader());
            this.projectNames = in.readString();
            this.name = in.readString();
            this.headImg = in.readString();
            this.employeeId = in.readString();
            this.msgUserId = in.readString();
            this.mobile = in.readString();
            this.vaccineStatus = in.readString();
            this.workStatus = in.readString();
            this.workTime = in.readString();
            // Read order here is orgInfo, nine strings, then the list, matching writeToParcel
            // field by field; any mismatch corrupts every field after it.
            this.projectCodeList = in.createStringArrayList();
        }

        /**
         * Creates ContactDeatInfo instances when an Intent or Bundle holding one is read back.
         */
        public static final Parcelable.Creator<ContactDeatInfo> CREATOR = new Parcelable.Creator<ContactDeatInfo>() {
            @Override
            public ContactDeatInfo createFromParcel(Parcel source) {
                return new ContactDeatInfo(source);
            }

            @Override
            public ContactDeatInfo[] newArray(int size) {
                return new ContactDeatInfo[size];
            }
        };
    }
}
