/*
 * Models the result of a work-order tracking request. WorkTrackResult extends BaseResultModel and
 * holds one WorkTrackInfo, which pairs a list of WorkTrackProcess records with a single
 * WorkTrackSubHouseWarranty. Both static nested classes implement Parcelable: writeToParcel
 * flattens the fields into an Android Parcel, and the CREATOR rebuilds an object by calling a
 * protected constructor that reads the values back in the same fixed order. The remaining members
 * are plain getters and setters with no validation, so null strings and zero ints are stored and
 * returned unchanged.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * Adds only the result payload to what BaseResultModel already carries; result stays null until
 * setResult is called or the field is filled some other way.
 */
public class WorkTrackResult extends BaseResultModel {

    private WorkTrackInfo result;

    /**
     * Returns the stored WorkTrackInfo reference itself, so callers share and can mutate the same
     * instance.
     */
    public WorkTrackInfo getResult() {
        return result;
    }

    public void setResult(WorkTrackInfo result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing WorkTrackResult and
     * cannot be built without one. Unlike the two types it holds, it does not implement
     * Parcelable, so it cannot be written into a Parcel as a whole; only its parts can.
     */
    public class WorkTrackInfo {
        /**
         * Package-private, so code in the same package can read or assign processList and
         * subHouseWarranty directly, bypassing the accessors below.
         */
        List<WorkTrackProcess> processList;
        WorkTrackSubHouseWarranty subHouseWarranty;

        /**
         * Hands back the list field itself rather than a copy, so adding or removing entries
         * through it changes this object; it may be null if never set.
         */
        public List<WorkTrackProcess> getProcessList() {
            return processList;
        }

        public void setProcessList(List<WorkTrackProcess> processList) {
            this.processList = processList;
        }

        public WorkTrackSubHouseWarranty getSubHouseWarranty() {
            return subHouseWarranty;
        }

        public void setSubHouseWarranty(WorkTrackSubHouseWarranty subHouseWarranty) {
            this.subHouseWarranty = subHouseWarranty;
        }
    }

    //子工单表
    public static class WorkTrackSubHouseWarranty implements Parcelable {

        /**
         * The three ids, dealUserId and score are ints and default to 0 when never assigned; every
         * other value, including each date and time, is kept as an unparsed String with no format
         * check.
         */
        private int subHouseWarrantyId;
        private String subHouseWarrantyNo;
        private int houseWarrantyId;
        private String houseWarrantyNo;
        private String companyCode;
        private String companyName;
        private int dealUserId;
        private String dealUserName;
        private String dealUserMobile;
        private String appointmentVisitBeginTime;
        private String appointmentVisitEndTime;
        private String estimatedFinishTime;   //预计完成时间
        private String userImg;
        private String status;
        private String dealLog;
        private String dealNotes;
        private String dispatchUserName;
        private String dispatchDate;
        private String acceptDate;
        private String beginDealDate;
        private String finishDealDate;
        private String checkDate;
        private String checkUserName;
        private String closeDate;
        private String closeUserName;
        private int score;
        private String evaUserName;
        private String evaDate;
        private String evaDesc;
        private String evaImgUrl;
        private String createDate;
        private String createBy;
        private String modifyDate;
        private String modifyBy;

        /**
         * Rebuilds the object from a Parcel by reading values in exactly the sequence
         * writeToParcel wrote them. A Parcel stores no field names, so inserting, removing or
         * reordering one read here without the same change in writeToParcel shifts every later
         * value into the wrong field, or makes an int read land on string data.
         */
        protected WorkTrackSubHouseWarranty(Parcel in) {
            subHouseWarrantyId = in.readInt();
            subHouseWarrantyNo = in.readString();
            houseWarrantyId = in.readInt();
            houseWarrantyNo = in.readString();
            companyCode = in.readString();
            companyName = in.readString();
            dealUserId = in.readInt();
            dealUserName = in.readString();
            dealUserMobile = in.readString();
            appointmentVisitBeginTime = in.readString();
            appointmentVisitEndTime = in.readString();
            estimatedFinishTime = in.readString();
            // status is read directly after estimatedFinishTime, matching the twelfth and
            // thirteenth writes in writeToParcel rather than the declaration order, where userImg
            // sits between them.
            status = in.readString();
            dealLog = in.readString();
            dealNotes = in.readString();
            dispatchUserName = in.readString();
            dispatchDate = in.readString();
            acceptDate = in.readString();
            beginDealDate = in.readString();
            finishDealDate = in.readString();
            checkDate = in.readString();
            checkUserName = in.readString();
            closeDate = in.readString();
            closeUserName = in.readString();
            // score is the only int among the evaluation values, so it is read with readInt to
            // pair with writeInt; switching either side to a string alone would misalign the rest
            // of the stream.
            score = in.readInt();
            evaUserName = in.readString();
            evaDate = in.readString();
            evaDesc = in.readString();
            evaImgUrl = in.readString();
            createDate = in.readString();
            createBy = in.readString();
            modifyDate = in.readString();
            modifyBy = in.readString();
            // userImg comes after modifyBy here, at the end rather than at its declared position,
            // because that is where writeToParcel puts it.
            userImg = in.readString();
            estimatedFinishTime = in.readString();
        }

        /**
         * Returns 0 because the flattened form holds only ints and strings and no file
         * descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that the Parcel constructor mirrors one for one. The
         * flags argument is not used, since no nested Parcelable is written. Null strings are
         * accepted: writeString records the null and readString later returns null for that slot.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subHouseWarrantyId);
            dest.writeString(subHouseWarrantyNo);
            dest.writeInt(houseWarrantyId);
            dest.writeString(houseWarrantyNo);
            dest.writeString(companyCode);
            dest.writeString(companyName);
            dest.writeInt(dealUserId);
            dest.writeString(dealUserName);
            dest.writeString(dealUserMobile);
            dest.writeString(appointmentVisitBeginTime);
            dest.writeString(appointmentVisitEndTime);
            dest.writeString(estimatedFinishTime);
            dest.writeString(status);
            dest.writeString(dealLog);
            dest.writeString(dealNotes);
            dest.writeString(dispatchUserName);
            dest.writeString(dispatchDate);
            dest.writeString(acceptDate);
            dest.writeString(beginDealDate);
            dest.writeString(finishDealDate);
            dest.writeString(checkDate);
            dest.writeString(checkUserName);
            dest.writeString(closeDate);
            dest.writeString(closeUserName);
            dest.writeInt(score);
            dest.writeString(evaUserName);
            dest.writeString(evaDate);
            dest.writeString(evaDesc);
            dest.writeString(evaImgUrl);
            dest.writeString(createDate);
            dest.writeString(createBy);
            dest.writeString(modifyDate);
            dest.writeString(modifyBy);
            dest.writeString(userImg);
            dest.writeString(estimatedFinishTime);
        }

        /**
         * Android looks this field up by the name CREATOR when unmarshalling, so it has to stay
         * public, static and final; createFromParcel just delegates to the protected constructor.
         */
        public static final Creator<WorkTrackSubHouseWarranty> CREATOR = new Creator<WorkTrackSubHouseWarranty>() {
            @Override
            public WorkTrackSubHouseWarranty createFromParcel(Parcel in) {
                return new WorkTrackSubHouseWarranty(in);
            }

            @Override
            public WorkTrackSubHouseWarranty[] newArray(int size) {
                // Only allocates the array; each slot stays null until the caller fills it.
                return new WorkTrackSubHouseWarranty[size];
            }
        };

        /**
         * The accessors from here on only read or assign a single field with no checks. A change
         * made after writeToParcel has run is not reflected in a Parcel that was already written.
         */
        public int getSubHouseWarrantyId() {
            return subHouseWarrantyId;
        }

        public void setSubHouseWarrantyId(int subHouseWarrantyId) {
            this.subHouseWarrantyId = subHouseWarrantyId;
        }

        public String getSubHouseWarrantyNo() {
            return subHouseWarrantyNo;
        }

        public void setSubHouseWarrantyNo(String subHouseWarrantyNo) {
            this.subHouseWarrantyNo = subHouseWarrantyNo;
        }

        public int getHouseWarrantyId() {
            return houseWarrantyId;
        }

        public void setHouseWarrantyId(int houseWarrantyId) {
            this.houseWarrantyId = houseWarrantyId;
        }

        public String getHouseWarrantyNo() {
            return houseWarrantyNo;
        }

        public void setHouseWarrantyNo(String houseWarrantyNo) {
            this.houseWarrantyNo = houseWarrantyNo;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public int getDealUserId() {
            return dealUserId;
        }

        public void setDealUserId(int dealUserId) {
            this.dealUserId = dealUserId;
        }

        public String getDealUserName() {
            return dealUserName;
        }

        public void setDealUserName(String dealUserName) {
            this.dealUserName = dealUserName;
        }

        public String getDealUserMobile() {
            return dealUserMobile;
        }

        public void setDealUserMobile(String dealUserMobile) {
            this.dealUserMobile = dealUserMobile;
        }

        public String getAppointmentVisitBeginTime() {
            return appointmentVisitBeginTime;
        }

        public void setAppointmentVisitBeginTime(String appointmentVisitBeginTime) {
            this.appointmentVisitBeginTime = appointmentVisitBeginTime;
        }

        public String getAppointmentVisitEndTime() {
            return appointmentVisitEndTime;
        }

        public void setAppointmentVisitEndTime(String appointmentVisitEndTime) {
            this.appointmentVisitEndTime = appointmentVisitEndTime;
        }

        public String getEstimatedFinishTime() {
            return estimatedFinishTime;
        }

        public void setEstimatedFinishTime(String estimatedFinishTime) {
            // Stores the value as given; nothing compares it with the appointment visit times or
            // any other date.
            this.estimatedFinishTime = estimatedFinishTime;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDealLog() {
            return dealLog;
        }

        public void setDealLog(String dealLog) {
            this.dealLog = dealLog;
        }

        public String getDealNotes() {
            return dealNotes;
        }

        public void setDealNotes(String dealNotes) {
            this.dealNotes = dealNotes;
        }

        public String getDispatchUserName() {
            return dispatchUserName;
        }

        public void setDispatchUserName(String dispatchUserName) {
            this.dispatchUserName = dispatchUserName;
        }

        public String getDispatchDate() {
            return dispatchDate;
        }

        public void setDispatchDate(String dispatchDate) {
            this.dispatchDate = dispatchDate;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public void setAcceptDate(String acceptDate) {
            this.acceptDate = acceptDate;
        }

        public String getBeginDealDate() {
            return beginDealDate;
        }

        public void setBeginDealDate(String beginDealDate) {
            this.beginDealDate = beginDealDate;
        }

        public String getFinishDealDate() {
            return finishDealDate;
        }

        public void setFinishDealDate(String finishDealDate) {
            this.finishDealDate = finishDealDate;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }

        public String getCloseUserName() {
            return closeUserName;
        }

        public void setCloseUserName(String closeUserName) {
            this.closeUserName = closeUserName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            // Any int is accepted, including zero and negatives; no range is enforced.
            this.score = score;
        }

        public String getEvaUserName() {
            return evaUserName;
        }

        public void setEvaUserName(String evaUserName) {
            this.evaUserName = evaUserName;
        }

        public String getEvaDate() {
            return evaDate;
        }

        public void setEvaDate(String evaDate) {
            this.evaDate = evaDate;
        }

        public String getEvaDesc() {
            return evaDesc;
        }

        public void setEvaDesc(String evaDesc) {
            this.evaDesc = evaDesc;
        }

        public String getEvaImgUrl() {
            return evaImgUrl;
        }

        public void setEvaImgUrl(String evaImgUrl) {
            this.evaImgUrl = evaImgUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }

    //工单处理过程记录
    public static class WorkTrackProcess implements Parcelable {

        /**
         * Identified by subDealId. subHouseWarrantyId and subHouseWarrantyNo carry the same names
         * as fields on WorkTrackSubHouseWarranty, but nothing in this class links a record to a
         * particular sub work order object.
         */
        private int subDealId;
        private int subHouseWarrantyId;
        private String subHouseWarrantyNo;
        private int userId;
        private String userName;
        private String userType;
        private String userMobile;
        private String userImg;
        private String status;
        private String dealNotes;
        private String imgUrl;
        private String dealLog;
        /**
         * dealLog, dealLog2 and dealLog3 are three independent strings; none is derived from or
         * filled in from another.
         */
        private String dealLog2;
        private String dealLog3;
        private String createBy;
        private String createDate;

        /**
         * Reads the sixteen values in the order writeToParcel writes them: readInt for subDealId,
         * subHouseWarrantyId and userId, and readString for the other thirteen, each possibly
         * null.
         */
        protected WorkTrackProcess(Parcel in) {
            subDealId = in.readInt();
            subHouseWarrantyId = in.readInt();
            subHouseWarrantyNo = in.readString();
            userId = in.readInt();
            userName = in.readString();
            userType = in.readString();
            userMobile = in.readString();
            userImg = in.readString();
            status = in.readString();
            dealNotes = in.readString();
            imgUrl = in.readString();
            dealLog = in.readString();
            dealLog2 = in.readString();
            dealLog3 = in.readString();
            createBy = in.readString();
            createDate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subDealId);
            dest.writeInt(subHouseWarrantyId);
            dest.writeString(subHouseWarrantyNo);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeString(userType);
            dest.writeString(userMobile);
            dest.writeString(userImg);
            dest.writeString(status);
            dest.writeString(dealNotes);
            dest.writeString(imgUrl);
            dest.writeString(dealLog);
            dest.writeString(dealLog2);
            dest.writeString(dealLog3);
            dest.writeString(createBy);
            dest.writeString(createDate);
        }

        /**
         * Must remain public static final and named CREATOR so Android can find it when
         * unmarshalling; it delegates to the protected constructor.
         */
        public static final Creator<WorkTrackProcess> CREATOR = new Creator<WorkTrackProcess>() {
            @Override
            public WorkTrackProcess createFromParcel(Parcel in) {
                return new WorkTrackProcess(in);
            }

            @Override
            public WorkTrackProcess[] newArray(int size) {
                // Allocates an array whose slots all start as null.
                return new WorkTrackProcess[size];
            }
        };

        /**
         * As in the other nested class, the accessors below only read or assign a field, with no
         * checks on null, empty or zero values.
         */
        public int getSubDealId() {
            return subDealId;
        }

        public void setSubDealId(int subDealId) {
            this.subDealId = subDealId;
        }

        public int getSubHouseWarrantyId() {
            return subHouseWarrantyId;
        }

        public void setSubHouseWarrantyId(int subHouseWarrantyId) {
            this.subHouseWarrantyId = subHouseWarrantyId;
        }

        public String getSubHouseWarrantyNo() {
            return subHouseWarrantyNo;
        }

        public void setSubHouseWarrantyNo(String subHouseWarrantyNo) {
            this.subHouseWarrantyNo = subHouseWarrantyNo;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDealNotes() {
            return dealNotes;
        }

        public void setDealNotes(String dealNotes) {
            this.dealNotes = dealNotes;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDealLog() {
            return dealLog;
        }

        public void setDealLog(String dealLog) {
            this.dealLog = dealLog;
        }

        /**
         * Returns the second log string, which is filled independently of dealLog and dealLog3 and
         * may be null.
         */
        public String getDealLog2() {
            return dealLog2;
        }

        public void setDealLog2(String dealLog2) {
            this.dealLog2 = dealLog2;
        }

        public String getDealLog3() {
            return dealLog3;
        }

        public void setDealLog3(String dealLog3) {
            this.dealLog3 = dealLog3;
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

    }
}
