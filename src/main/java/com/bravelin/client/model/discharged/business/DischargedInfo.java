/*
 * Holds a reply whose result is a list of ResultBean records, each carrying its own list of
 * DetailListBean rows, next to the encrypt, rts and sign values. Every field is reached only
 * through its getter and setter, with no checks or conversions. Both nested classes implement
 * Parcelable by hand: writeToParcel writes each field in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and each CREATOR calls that constructor. A
 * ResultBean writes its detail rows through DetailListBean.CREATOR, so the two classes must stay
 * in step when a field is added.
 */
package com.bravelin.client.model.discharged.business;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

public class DischargedInfo extends BaseResultModel{


    /**
     * A plain flag with accessors; nothing in this class reads it to change how the other fields
     * are handled.
     */
    private boolean encrypt;
    private String rts;
    /**
     * Declared as Object, so it can hold a value of any type, and callers must check and cast it
     * before use.
     */
    private Object sign;
    /**
     * Null until set. getResult returns this same list, not a copy, so changes made through it
     * show here.
     */
    private List<ResultBean> result;

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public String getRts() {
        return rts;
    }

    public void setRts(String rts) {
        this.rts = rts;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record in the result list; it can be passed through a Parcel or Bundle together with its
     * detail rows.
     */
    public static class ResultBean implements Parcelable {

        /**
         * The only int field of ResultBean, 0 when unset. It is parceled with writeInt as value 13
         * of 21, between relationTypeName and reason.
         */
        private int userId;

        private String houseName;
        private String projectCode;
        private String relationType;
        private String relationTypeName;
        private String jmsType;
        /**
         * Kept as a String here, while DetailListBean declares its own onlineWorkId as an int.
         */
        private String onlineWorkId;
        private String onlineWorkNo;
        private String onlineWorkType;
        private String appointmentEndTime;
        private String createDate;
        private String status;
        private String typeName;
        private String contactor;
        private String reason;
        /**
         * These four counts and totals are Strings, so any arithmetic needs parsing by the caller,
         * and a null stays null through parceling.
         */
        private String applyKindCount;
        private String execKindCount;
        private String applyTotal;
        private String execTotal;
        private String mobile;
        /**
         * Null unless set. It is parceled with writeTypedList, which also records a null list, so
         * a null reads back as null rather than as an empty list.
         */
        private List<DetailListBean> detailList;

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getRelationTypeName() {
            return relationTypeName;
        }

        public void setRelationTypeName(String relationTypeName) {
            this.relationTypeName = relationTypeName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getJmsType() {
            return jmsType;
        }

        public void setJmsType(String jmsType) {
            this.jmsType = jmsType;
        }

        public String getOnlineWorkId() {
            return onlineWorkId;
        }

        public void setOnlineWorkId(String onlineWorkId) {
            this.onlineWorkId = onlineWorkId;
        }

        public String getOnlineWorkNo() {
            return onlineWorkNo;
        }

        public void setOnlineWorkNo(String onlineWorkNo) {
            this.onlineWorkNo = onlineWorkNo;
        }

        public String getOnlineWorkType() {
            return onlineWorkType;
        }

        public void setOnlineWorkType(String onlineWorkType) {
            this.onlineWorkType = onlineWorkType;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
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

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApplyKindCount() {
            return applyKindCount;
        }

        public void setApplyKindCount(String applyKindCount) {
            this.applyKindCount = applyKindCount;
        }

        public String getExecKindCount() {
            return execKindCount;
        }

        public void setExecKindCount(String execKindCount) {
            this.execKindCount = execKindCount;
        }

        public String getApplyTotal() {
            return applyTotal;
        }

        public void setApplyTotal(String applyTotal) {
            this.applyTotal = applyTotal;
        }

        public String getExecTotal() {
            return execTotal;
        }

        public void setExecTotal(String execTotal) {
            this.execTotal = execTotal;
        }

        /**
         * Returns the stored list itself, so edits to it change this record.
         */
        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * Stores the given list by reference, without copying it or checking its entries.
         */
        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * Leaves every field at its default, null for the Strings and the list and 0 for userId,
         * for the setters to fill in.
         */
        public ResultBean() {

        }

        /**
         * One detail row of a ResultBean; it is written and read inside its parent's parcel data,
         * right after the parent's projectCode.
         */
        public static class DetailListBean implements Parcelable {

            private String jmsType;
            /**
             * onlineWorkDetailId and onlineWorkId are the two int fields of this row; they come
             * second and third in the parcel order and default to 0.
             */
            private int onlineWorkDetailId;
            private int onlineWorkId;
            private String onlineWorkNo;
            private String mainContent;
            private String extraContent;
            private String executeContent;
            private String executeDate;
            private String imgUrl;
            private String createBy;
            private String createDate;
            /**
             * The last field written and read; a new field placed after it must go at the end of
             * both writeToParcel and the Parcel constructor.
             */
            private String allDetail;


            public String getJmsType() {
                return jmsType;
            }

            public void setJmsType(String jmsType) {
                this.jmsType = jmsType;
            }

            public int getOnlineWorkDetailId() {
                return onlineWorkDetailId;
            }

            public void setOnlineWorkDetailId(int onlineWorkDetailId) {
                this.onlineWorkDetailId = onlineWorkDetailId;
            }

            public int getOnlineWorkId() {
                return onlineWorkId;
            }

            public void setOnlineWorkId(int onlineWorkId) {
                this.onlineWorkId = onlineWorkId;
            }

            public String getOnlineWorkNo() {
                return onlineWorkNo;
            }

            public void setOnlineWorkNo(String onlineWorkNo) {
                this.onlineWorkNo = onlineWorkNo;
            }

            public String getMainContent() {
                return mainContent;
            }

            public void setMainContent(String mainContent) {
                this.mainContent = mainContent;
            }

            public String getExtraContent() {
                return extraContent;
            }

            public void setExtraContent(String extraContent) {
                this.extraContent = extraContent;
            }

            public String getExecuteContent() {
                return executeContent;
            }

            public void setExecuteContent(String executeContent) {
                this.executeContent = executeContent;
            }

            public String getExecuteDate() {
                return executeDate;
            }

            public void setExecuteDate(String executeDate) {
                this.executeDate = executeDate;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAllDetail() {
                return allDetail;
            }

            public void setAllDetail(String allDetail) {
                this.allDetail = allDetail;
            }



            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.jmsType);
                dest.writeInt(this.onlineWorkDetailId);
                dest.writeInt(this.onlineWorkId);
                dest.writeString(this.onlineWorkNo);
                dest.writeString(this.mainContent);
                dest.writeString(this.extraContent);
                dest.writeString(this.executeContent);
                dest.writeString(this.executeDate);
                dest.writeString(this.imgUrl);
                dest.writeString(this.createBy);
                dest.writeString(this.createDate);
                dest.writeString(this.allDetail);
            }

            /**
             * Leaves all Strings null and both ids at 0.
             */
            public DetailListBean() {
            }

            /**
             * Reads the twelve values in the same order writeToParcel wrote them; swapping two
             * reads, such as the two ints, would give each id the other's value.
             */
            protected DetailListBean(Parcel in) {
                this.jmsType = in.readString();
                this.onlineWorkDetailId = in.readInt();
                this.onlineWorkId = in.readInt();
                this.onlineWorkNo = in.readString();
                this.mainContent = in.readString();
                this.extraContent = in.readString();
                this.executeContent = in.readString();
                this.executeDate = in.readString();
                this.imgUrl = in.readString();
                this.createBy = in.readString();
                this.createDate = in.readString();
                this.allDetail = in.readString();
            }

            /**
             * Rebuilds rows from a Parcel, and ResultBean passes it to createTypedArrayList for
             * its detail list.
             */
            public static final Creator<DetailListBean> CREATOR = new Creator<DetailListBean>() {
                @Override
                public DetailListBean createFromParcel(Parcel source) {
                    return new DetailListBean(source);
                }

                @Override
                public DetailListBean[] newArray(int size) {
                    // Returns an array of the requested length whose slots are all null.
                    return new DetailListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.jmsType);
            dest.writeString(this.onlineWorkId);
            dest.writeString(this.onlineWorkNo);
            dest.writeString(this.onlineWorkType);
            dest.writeString(this.appointmentEndTime);
            dest.writeString(this.createDate);
            dest.writeString(this.status);
            dest.writeString(this.typeName);
            dest.writeString(this.houseName);
            dest.writeString(this.relationType);
            dest.writeString(this.contactor);
            dest.writeString(this.relationTypeName);
            dest.writeInt(this.userId);
            dest.writeString(this.reason);
            dest.writeString(this.applyKindCount);
            dest.writeString(this.execKindCount);
            dest.writeString(this.applyTotal);
            dest.writeString(this.execTotal);
            dest.writeString(this.mobile);
            // projectCode is written last among the Strings even though it is declared second, and
            // the read side keeps the same place.
            dest.writeString(this.projectCode);
            // Writes the row count, or -1 for a null list, then each row through its own
            // writeToParcel.
            dest.writeTypedList(this.detailList);
        }

        protected ResultBean(Parcel in) {
            // Reads the 21 values in write order; adding a field means putting its write and its
            // read at the same position in both methods.
            this.jmsType = in.readString();
            this.onlineWorkId = in.readString();
            this.onlineWorkNo = in.readString();
            this.onlineWorkType = in.readString();
            this.appointmentEndTime = in.readString();
            this.createDate = in.readString();
            this.status = in.readString();
            this.typeName = in.readString();
            this.houseName = in.readString();
            this.relationType = in.readString();
            this.contactor = in.readString();
            this.relationTypeName = in.readString();
            this.userId = in.readInt();
            this.reason = in.readString();
            this.applyKindCount = in.readString();
            this.execKindCount = in.readString();
            this.applyTotal = in.readString();
            this.execTotal = in.readString();
            this.mobile = in.readString();
            this.projectCode = in.readString();
            // Rebuilds the rows with DetailListBean.CREATOR; a count of -1 gives a null list and 0
            // gives an empty one.
            this.detailList = in.createTypedArrayList(DetailListBean.CREATOR);
        }

        /**
         * Entry point Android uses to rebuild a ResultBean from a Parcel, for example when it is
         * read back from an Intent extra or Bundle.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new ResultBean[size];
            }
        };
    }
}
