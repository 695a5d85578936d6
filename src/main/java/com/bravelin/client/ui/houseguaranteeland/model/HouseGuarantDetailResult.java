/*
 * Models a house-warranty detail response as Android Parcelables, so the data can be carried in a
 * Parcel between components. The outer result holds one HouseGuarantDetailInfo. That object groups
 * a list of process entries, one HouseWarrantyBean main record and a list of SbHouseWarrantyInfo
 * sub-records. Each nested type writes its fields in a fixed order in writeToParcel and reads them
 * back in the same order in its protected Parcel constructor, which Android reaches through the
 * type's static CREATOR. HouseGuarantDetailInfo drives the nested path: it writes the two lists
 * with writeTypedList and the main record with writeParcelable, then rebuilds them with the
 * matching CREATORs and a class loader. No state is shared between instances; each holds plain
 * fields behind getters and setters.
 */
package com.bravelin.client.ui.houseguaranteeland.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravelin.client.model.base.BaseResultModel;

import java.util.List;

/**
 * 地产保修信息详情实体
 */
public class HouseGuarantDetailResult extends BaseResultModel implements Parcelable {


    /**
     * Holds the single detail payload of this response; inside this class it is reached only
     * through getResult and setResult.
     */
    private HouseGuarantDetailInfo result;


    protected HouseGuarantDetailResult(Parcel in) {
    }

    /**
     * Android looks up Parcelable creators through a public static final field named exactly
     * CREATOR, so its name and modifiers must stay as they are. createFromParcel hands the parcel
     * straight to the protected constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<HouseGuarantDetailResult> CREATOR = new Parcelable.Creator<HouseGuarantDetailResult>() {
        @Override
        public HouseGuarantDetailResult createFromParcel(Parcel in) {
            return new HouseGuarantDetailResult(in);
        }

        @Override
        public HouseGuarantDetailResult[] newArray(int size) {
            return new HouseGuarantDetailResult[size];
        }
    };

    public HouseGuarantDetailInfo getResult() {
        return result;
    }

    /**
     * Stores the given reference as it is, so later changes the caller makes to that same object
     * show up through getResult.
     */
    public void setResult(HouseGuarantDetailInfo result) {
        this.result = result;
    }



    /**
     * Returning 0 declares that no file descriptors are written into the parcel; this holds
     * because writeToParcel writes none.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Groups the three parts of one detail response and parcels them as one unit. A parcel carries
     * no field names, so each read takes whatever bytes the matching write produced. That is why
     * writeToParcel and the Parcel constructor must handle the three parts in the same order.
     */
    public static class HouseGuarantDetailInfo implements Parcelable {

        /**
         * These three fields are package-private rather than private, so other classes in this
         * package can read or replace them directly without going through the getters.
         */
        List<HouseGuarantProcessInfo> processList;
        HouseWarrantyBean houseWarranty;
        List<SbHouseWarrantyInfo> subHouseWarrantyList;


        /**
         * Rebuilds the three parts in the order writeToParcel wrote them. createTypedArrayList
         * reads the length that writeTypedList put first. For a null list that length is -1, and
         * the result is null rather than an empty list, so a null list stays null after the round
         * trip.
         */
        protected HouseGuarantDetailInfo(Parcel in) {
            // Passing the CREATOR directly means each element is built by
            // HouseGuarantProcessInfo's own Parcel constructor, with no class name stored per
            // element.
            processList = in.createTypedArrayList(HouseGuarantProcessInfo.CREATOR);
            // readParcelable first reads the class name that writeParcelable stored and resolves
            // it with the given class loader, then builds the object through that class's CREATOR.
            // A null written on the other side comes back as null.
            houseWarranty = in.readParcelable(HouseWarrantyBean.class.getClassLoader());
            // Read last because it was written last; if this read were swapped with the
            // process-list read, each list would parse the other's bytes.
            subHouseWarrantyList = in.createTypedArrayList(SbHouseWarrantyInfo.CREATOR);
        }

        /**
         * Lets other parcels and Intents rebuild this holder; createFromParcel delegates to the
         * protected constructor above, which restores the nested lists and record in turn.
         */
        public static final Creator<HouseGuarantDetailInfo> CREATOR = new Creator<HouseGuarantDetailInfo>() {
            @Override
            public HouseGuarantDetailInfo createFromParcel(Parcel in) {
                return new HouseGuarantDetailInfo(in);
            }

            @Override
            public HouseGuarantDetailInfo[] newArray(int size) {
                return new HouseGuarantDetailInfo[size];
            }
        };

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from it changes
         * this object's contents.
         */
        public List<HouseGuarantProcessInfo> getProcessList() {
            return processList;
        }

        public void setProcessList(List<HouseGuarantProcessInfo> processList) {
            this.processList = processList;
        }

        public HouseWarrantyBean getHouseWarranty() {
            return houseWarranty;
        }

        public void setHouseWarranty(HouseWarrantyBean houseWarranty) {
            this.houseWarranty = houseWarranty;
        }

        public List<SbHouseWarrantyInfo> getSubHouseWarrantyList() {
            return subHouseWarrantyList;
        }

        public void setSubHouseWarrantyList(List<SbHouseWarrantyInfo> subHouseWarrantyList) {
            this.subHouseWarrantyList = subHouseWarrantyList;
        }

        /**
         * Returns 0 because none of the three parts writes a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in exactly the order the Parcel constructor reads. writeTypedList writes the list
         * size, or -1 for a null list, then each element through its own writeToParcel with a
         * presence marker so null elements read back as null. writeParcelable writes the runtime
         * class name before the object's own fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(processList);
            // The caller's flags are passed through, so the main record is written under the same
            // flags as this holder.
            dest.writeParcelable(houseWarranty, flags);
            dest.writeTypedList(subHouseWarrantyList);
        }
    }

    /**
     * One process entry tied to a warranty case, made only of ints and strings. Parceling it is
     * therefore a flat sequence of three writeInt and thirteen writeString calls, read back by the
     * same sequence of readInt and readString.
     */
    public static class HouseGuarantProcessInfo implements Parcelable {

        /**
         * The int fields here cannot hold null and start at 0, so after parceling a missing value
         * and a real 0 cannot be told apart.
         */
        private int dealId;
        private int houseWarrantyId;
        private String houseWarrantyNo;
        private int userId;
        private String userName;
        private String userType;
        private String userMobile;
        private String userImg;
        private String status;
        private String dealNotes;
        private String imgUrl;
        private String dealLog;
        private String dealLog2;
        private String dealLog3;
        private String createBy;
        private String createDate;

        /**
         * Reads the sixteen values in the order writeToParcel wrote them, with no field markers.
         * For example, if writeToParcel wrote userId before houseWarrantyId but this constructor
         * kept its present order, each id would land in the other's field and no error would be
         * raised.
         */
        protected HouseGuarantProcessInfo(Parcel in) {
            dealId = in.readInt();
            houseWarrantyId = in.readInt();
            // readString returns null when writeString was given null, so any of the string fields
            // may be null after unparceling.
            houseWarrantyNo = in.readString();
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

        /**
         * Mirrors the Parcel constructor step for step: each int goes out with writeInt and each
         * String with writeString, which also accepts null. Adding a field means adding a write
         * here and a read in the constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dealId);
            dest.writeInt(houseWarrantyId);
            dest.writeString(houseWarrantyNo);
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
         * Returns 0 since only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * HouseGuarantDetailInfo passes this field to createTypedArrayList by name, so renaming or
         * removing it breaks that reference at compile time.
         */
        public static final Creator<HouseGuarantProcessInfo> CREATOR = new Creator<HouseGuarantProcessInfo>() {
            @Override
            public HouseGuarantProcessInfo createFromParcel(Parcel in) {
                return new HouseGuarantProcessInfo(in);
            }

            @Override
            public HouseGuarantProcessInfo[] newArray(int size) {
                return new HouseGuarantProcessInfo[size];
            }
        };

        public int getDealId() {
            return dealId;
        }

        public void setDealId(int dealId) {
            this.dealId = dealId;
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

    /**
     * The main warranty record of a detail response: fifty-one fields, six of them ints and the
     * rest strings. Its parcel layout is these values in declaration order, and each value must be
     * written and read at the same position for every later field to line up.
     */
    public static class HouseWarrantyBean implements Parcelable {

        /**
         * Like the other int fields here, this starts at 0 and cannot be null, unlike the string
         * fields, which can be null.
         */
        private int houseWarrantyId;
        private String houseWarrantyNo;
        private String projectCode;
        private String projectName;
        private String houseCode;
        private String address;
        private String content;
        private String imgUrl;
        /**
         * This type id is an int, while the name that goes with it is a string; each is parceled
         * with its own matching call.
         */
        private int warrantyTypeId;
        private String warrantyTypeName;
        private String status;
        private int reportUserId;
        private String reportUserName;
        private String reportUserMobile;
        private String reportSource;
        private String contactor;
        private String contactMobile;
        private int dealUserId;
        private String dealUserName;
        private String dealUserMobile;
        private String beginDealDate;
        private String appointmentVisitBeginTime;
        private String appointmentVisitEndTime;
        private String estimatedFinishTime;
        private String dispatchDate;
        private String dispatchUserName;
        private String acceptDate;
        private String finishDealDate;
        private String finishDesc;
        private String closeDate;
        private String closeUserName;
        /**
         * score is an int read with readInt, while score1 to score3 are strings read with
         * readString. Changing either type means changing both the read and the write call at that
         * position.
         */
        private int score;
        private String score1;
        private String score2;
        private String score3;
        private String evaDate;
        private String evaDesc;
        private String evaImgUrl;
        private String evaUserName;
        private String createDate;
        private String createBy;
        private String modifyDate;
        private String modifyBy;
        /**
         * Here the sub-record id is a String, whereas SbHouseWarrantyInfo keeps its own
         * subHouseWarrantyId as an int, so comparing the two needs a conversion.
         */
        private String subHouseWarrantyId;
        private String subHouseWarrantyNo;
        private String reportUserType;
        private String isWarrantyTypeModify;
        private String subStatus;
        private String appointmentVisitTime;
        private String subWarrantyTypeName;
        /**
         * Starts at -1 rather than 0, but the Parcel constructor's last read overwrites it, so
         * after unparceling it holds whatever int was written, -1 included.
         */
        private int subWarrantyTypeId = -1;

        /**
         * Reads all fifty-one values in declaration order. The first readInt fills
         * houseWarrantyId, then the string reads fill houseWarrantyNo, projectCode and projectName
         * in turn, and so on. One missing or extra read shifts every value after it into the wrong
         * field.
         */
        protected HouseWarrantyBean(Parcel in) {
            houseWarrantyId = in.readInt();
            houseWarrantyNo = in.readString();
            projectCode = in.readString();
            projectName = in.readString();
            houseCode = in.readString();
            address = in.readString();
            content = in.readString();
            imgUrl = in.readString();
            warrantyTypeId = in.readInt();
            warrantyTypeName = in.readString();
            status = in.readString();
            reportUserId = in.readInt();
            reportUserName = in.readString();
            reportUserMobile = in.readString();
            reportSource = in.readString();
            contactor = in.readString();
            contactMobile = in.readString();
            dealUserId = in.readInt();
            dealUserName = in.readString();
            dealUserMobile = in.readString();
            beginDealDate = in.readString();
            appointmentVisitBeginTime = in.readString();
            appointmentVisitEndTime = in.readString();
            estimatedFinishTime = in.readString();
            dispatchDate = in.readString();
            dispatchUserName = in.readString();
            acceptDate = in.readString();
            finishDealDate = in.readString();
            finishDesc = in.readString();
            closeDate = in.readString();
            closeUserName = in.readString();
            // The only readInt between the int for dealUserId and the string scores; it matches
            // writeInt(score) at the same position in writeToParcel.
            score = in.readInt();
            score1 = in.readString();
            score2 = in.readString();
            score3 = in.readString();
            evaDate = in.readString();
            evaDesc = in.readString();
            evaImgUrl = in.readString();
            evaUserName = in.readString();
            createDate = in.readString();
            createBy = in.readString();
            modifyDate = in.readString();
            modifyBy = in.readString();
            // From here on the fields are read in the same trailing order writeToParcel uses,
            // ending with the int subWarrantyTypeId.
            subHouseWarrantyId = in.readString();
            subHouseWarrantyNo = in.readString();
            reportUserType = in.readString();
            isWarrantyTypeModify = in.readString();
            subStatus = in.readString();
            appointmentVisitTime = in.readString();
            subWarrantyTypeName = in.readString();
            // Read last, as it is written last; its int read must stay paired with the final
            // writeInt.
            subWarrantyTypeId = in.readInt();
        }

        /**
         * These accessors sit above CREATOR, but method order does not affect parceling; only the
         * order of the read and write calls does.
         */
        public String getAppointmentVisitTime() {
            return appointmentVisitTime;
        }

        public void setAppointmentVisitTime(String appointmentVisitTime) {
            this.appointmentVisitTime = appointmentVisitTime;
        }

        /**
         * Returns -1 unless a different value was set or read from a parcel.
         */
        public int getSubWarrantyTypeId() {
            return subWarrantyTypeId;
        }

        public void setSubWarrantyTypeId(int subWarrantyTypeId) {
            this.subWarrantyTypeId = subWarrantyTypeId;
        }

        public String getReportUserType() {
            return reportUserType;
        }

        public void setReportUserType(String reportUserType) {
            this.reportUserType = reportUserType;
        }

        /**
         * No shown code names this field, but readParcelable in HouseGuarantDetailInfo finds it by
         * reflection on the class named in the parcel, so the name CREATOR and its modifiers must
         * stay.
         */
        public static final Creator<HouseWarrantyBean> CREATOR = new Creator<HouseWarrantyBean>() {
            @Override
            public HouseWarrantyBean createFromParcel(Parcel in) {
                return new HouseWarrantyBean(in);
            }

            @Override
            public HouseWarrantyBean[] newArray(int size) {
                return new HouseWarrantyBean[size];
            }
        };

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

        public String getHouseCode() {
            return houseCode;
        }

        public void setHouseCode(String houseCode) {
            this.houseCode = houseCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public int getWarrantyTypeId() {
            return warrantyTypeId;
        }

        public void setWarrantyTypeId(int warrantyTypeId) {
            this.warrantyTypeId = warrantyTypeId;
        }

        public String getWarrantyTypeName() {
            return warrantyTypeName;
        }

        public void setWarrantyTypeName(String warrantyTypeName) {
            this.warrantyTypeName = warrantyTypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getReportUserId() {
            return reportUserId;
        }

        public void setReportUserId(int reportUserId) {
            this.reportUserId = reportUserId;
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

        public String getReportSource() {
            return reportSource;
        }

        public void setReportSource(String reportSource) {
            this.reportSource = reportSource;
        }

        public String getContactor() {
            return contactor;
        }

        public void setContactor(String contactor) {
            this.contactor = contactor;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public void setContactMobile(String contactMobile) {
            this.contactMobile = contactMobile;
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

        public String getBeginDealDate() {
            return beginDealDate;
        }

        public void setBeginDealDate(String beginDealDate) {
            this.beginDealDate = beginDealDate;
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
            this.estimatedFinishTime = estimatedFinishTime;
        }

        public String getDispatchDate() {
            return dispatchDate;
        }

        public void setDispatchDate(String dispatchDate) {
            this.dispatchDate = dispatchDate;
        }

        public String getDispatchUserName() {
            return dispatchUserName;
        }

        public void setDispatchUserName(String dispatchUserName) {
            this.dispatchUserName = dispatchUserName;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public void setAcceptDate(String acceptDate) {
            this.acceptDate = acceptDate;
        }

        public String getFinishDealDate() {
            return finishDealDate;
        }

        public void setFinishDealDate(String finishDealDate) {
            this.finishDealDate = finishDealDate;
        }

        public String getFinishDesc() {
            return finishDesc;
        }

        public void setFinishDesc(String finishDesc) {
            this.finishDesc = finishDesc;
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

        /**
         * Returns the int score, which is 0 whenever no other value was set or parceled.
         */
        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getScore1() {
            return score1;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public String getScore3() {
            return score3;
        }

        public void setScore3(String score3) {
            this.score3 = score3;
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

        public String getEvaUserName() {
            return evaUserName;
        }

        public void setEvaUserName(String evaUserName) {
            this.evaUserName = evaUserName;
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

        public String getSubHouseWarrantyId() {
            return subHouseWarrantyId;
        }

        public void setSubHouseWarrantyId(String subHouseWarrantyId) {
            this.subHouseWarrantyId = subHouseWarrantyId;
        }

        public String getSubHouseWarrantyNo() {
            return subHouseWarrantyNo;
        }

        public void setSubHouseWarrantyNo(String subHouseWarrantyNo) {
            this.subHouseWarrantyNo = subHouseWarrantyNo;
        }

        public String getIsWarrantyTypeModify() {
            return isWarrantyTypeModify;
        }

        public void setIsWarrantyTypeModify(String isWarrantyTypeModify) {
            this.isWarrantyTypeModify = isWarrantyTypeModify;
        }

        public String getSubStatus() {
            return subStatus;
        }

        public void setSubStatus(String subStatus) {
            this.subStatus = subStatus;
        }

        public String getSubWarrantyTypeName() {
            return subWarrantyTypeName;
        }

        public void setSubWarrantyTypeName(String subWarrantyTypeName) {
            this.subWarrantyTypeName = subWarrantyTypeName;
        }


        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fifty-one values in declaration order, the same order the Parcel constructor
         * reads them: six writeInt calls for the int fields and writeString for the rest. Adding a
         * field means placing its write here and its read in the constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(houseWarrantyId);
            dest.writeString(houseWarrantyNo);
            dest.writeString(projectCode);
            dest.writeString(projectName);
            dest.writeString(houseCode);
            dest.writeString(address);
            dest.writeString(content);
            dest.writeString(imgUrl);
            dest.writeInt(warrantyTypeId);
            dest.writeString(warrantyTypeName);
            dest.writeString(status);
            dest.writeInt(reportUserId);
            dest.writeString(reportUserName);
            dest.writeString(reportUserMobile);
            dest.writeString(reportSource);
            dest.writeString(contactor);
            dest.writeString(contactMobile);
            dest.writeInt(dealUserId);
            dest.writeString(dealUserName);
            dest.writeString(dealUserMobile);
            dest.writeString(beginDealDate);
            dest.writeString(appointmentVisitBeginTime);
            dest.writeString(appointmentVisitEndTime);
            dest.writeString(estimatedFinishTime);
            dest.writeString(dispatchDate);
            dest.writeString(dispatchUserName);
            dest.writeString(acceptDate);
            dest.writeString(finishDealDate);
            dest.writeString(finishDesc);
            dest.writeString(closeDate);
            dest.writeString(closeUserName);
            // writeInt pairs with readInt in the constructor; the three string scores that follow
            // use writeString.
            dest.writeInt(score);
            dest.writeString(score1);
            dest.writeString(score2);
            dest.writeString(score3);
            dest.writeString(evaDate);
            dest.writeString(evaDesc);
            dest.writeString(evaImgUrl);
            dest.writeString(evaUserName);
            dest.writeString(createDate);
            dest.writeString(createBy);
            dest.writeString(modifyDate);
            dest.writeString(modifyBy);
            dest.writeString(subHouseWarrantyId);
            dest.writeString(subHouseWarrantyNo);
            dest.writeString(reportUserType);
            dest.writeString(isWarrantyTypeModify);
            dest.writeString(subStatus);
            dest.writeString(appointmentVisitTime);
            dest.writeString(subWarrantyTypeName);
            // Written last so it matches the final readInt in the Parcel constructor.
            dest.writeInt(subWarrantyTypeId);
        }
    }

    /**
     * One sub-record of a warranty case, made of two int ids and fourteen strings. Its
     * writeToParcel and Parcel constructor walk the fields in the same order, and
     * HouseGuarantDetailInfo rebuilds a list of these through this class's CREATOR.
     */
    public static class SbHouseWarrantyInfo implements Parcelable {

        /**
         * An int here, while HouseWarrantyBean holds its subHouseWarrantyId as a String.
         */
        private int subHouseWarrantyId;
        private String subHouseWarrantyNo;
        private int houseWarrantyId;
        private String houseWarrantyNo;
        private String companyCode;
        private String companyName;
        private String dealUserName;
        private String dealUserMobile;
        private String appointmentVisitBeginTime;
        private String appointmentVisitEndTime;
        private String dealLog;
        private String dealNotes;
        /**
         * score is a String here, whereas HouseWarrantyBean keeps its main score as an int, so
         * code reading both must handle each type.
         */
        private String score;
        private String status;
        private String createDate;
        private String appointmentVisitTime;

        /**
         * Reads the sixteen values in the order writeToParcel writes them. The first two ints are
         * the sub-record id and then the parent id; swapping those two reads would silently
         * exchange the ids.
         */
        protected SbHouseWarrantyInfo(Parcel in) {
            subHouseWarrantyId = in.readInt();
            subHouseWarrantyNo = in.readString();
            houseWarrantyId = in.readInt();
            houseWarrantyNo = in.readString();
            companyCode = in.readString();
            companyName = in.readString();
            dealUserName = in.readString();
            dealUserMobile = in.readString();
            appointmentVisitBeginTime = in.readString();
            appointmentVisitEndTime = in.readString();
            dealLog = in.readString();
            dealNotes = in.readString();
            score = in.readString();
            status = in.readString();
            createDate = in.readString();
            appointmentVisitTime = in.readString();
        }

        /**
         * Mirrors the Parcel constructor: writeInt for the two ids and writeString for every other
         * field, in declaration order; writeString accepts null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(subHouseWarrantyId);
            dest.writeString(subHouseWarrantyNo);
            dest.writeInt(houseWarrantyId);
            dest.writeString(houseWarrantyNo);
            dest.writeString(companyCode);
            dest.writeString(companyName);
            dest.writeString(dealUserName);
            dest.writeString(dealUserMobile);
            dest.writeString(appointmentVisitBeginTime);
            dest.writeString(appointmentVisitEndTime);
            dest.writeString(dealLog);
            dest.writeString(dealNotes);
            dest.writeString(score);
            dest.writeString(status);
            dest.writeString(createDate);
            dest.writeString(appointmentVisitTime);
        }

        /**
         * Returns 0 since only ints and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * HouseGuarantDetailInfo passes this CREATOR to createTypedArrayList, which calls
         * createFromParcel once per element it reads.
         */
        public static final Creator<SbHouseWarrantyInfo> CREATOR = new Creator<SbHouseWarrantyInfo>() {
            @Override
            public SbHouseWarrantyInfo createFromParcel(Parcel in) {
                return new SbHouseWarrantyInfo(in);
            }

            @Override
            public SbHouseWarrantyInfo[] newArray(int size) {
                return new SbHouseWarrantyInfo[size];
            }
        };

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

        /**
         * Holds the parent record's id as an int, in the same type as HouseWarrantyBean's
         * houseWarrantyId.
         */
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

        /**
         * Returns the score string as stored, with no parsing; it is null when null was set or
         * parceled.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        /**
         * appointmentVisitTime is the last value parceled for this type, so any new field should
         * be written and read together, either after it or at one matching position.
         */
        public String getAppointmentVisitTime() {
            return appointmentVisitTime;
        }

        public void setAppointmentVisitTime(String appointmentVisitTime) {
            this.appointmentVisitTime = appointmentVisitTime;
        }
    }
}
