/*
 * Maps one row of the ORMLite table tb_ptm_step: a single inspection step with its entered values
 * (judgement, photo paths, text, number), the position where it was recorded and its upload state.
 * operateType is read as one-character flags, where "1" marks a required entry. isComplete counts
 * the required entries that have a value and compares that with getNeedCheckNum, using isImgExist
 * to confirm local photo files. isImgError reports missing photo files separately.
 */
package com.bravelin.client.model.ptm.db;

import com.bravelin.client.model.util.StringUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "tb_ptm_step")
public class PtmStepData implements Serializable {

    /**
     * Stays 0 on new objects; ORMLite assigns the generated value when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;//自增字段，主键
    /**
     * Each column name matches its field name, so a renamed field must keep its columnName or
     * existing tables no longer map onto it.
     */
    @DatabaseField(columnName = "ptmId")
    private String ptmId;
    @DatabaseField(columnName = "workorderStepId")
    private String workorderStepId;
    @DatabaseField(columnName = "workorderId")
    private String workorderId;
    @DatabaseField(columnName = "stepNo")
    private String stepNo;
    @DatabaseField(columnName = "description")
    private String description;
    @DatabaseField(columnName = "operateType")
    private String operateType;
    @DatabaseField(columnName = "judgeValue")
    private String judgeValue;
    @DatabaseField(columnName = "imgValue")
    private String imgValue;//本地照片路径，逗号分隔
    @DatabaseField(columnName = "textValue")
    private String textValue;
    @DatabaseField(columnName = "numValue")
    private String numValue;
    @DatabaseField(columnName = "numberValue")
    private String numberValue;
    @DatabaseField(columnName = "ctime")
    private String ctime;
    /**
     * Defaults to 0 for new steps; isComplete does not read it.
     */
    @DatabaseField(columnName = "isSelected")
    private int isSelected = 0;
    @DatabaseField(columnName = "isUpload")  //是否上传 1 是 0 否
    private int isUpload;

    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "updateTime")
    private String updateTime;
    @DatabaseField(columnName = "uploadImgValue")
    private String uploadImgValue;

    /**
     * Both coordinates default to 0.0 until set, so 0.0 cannot be told apart from a position that
     * was never recorded.
     */
    @DatabaseField(columnName = "longitude")
    private double longitude = 0.0;	//经度
    @DatabaseField(columnName = "latitude")
    private double latitude = 0.0;	//纬度

    @DatabaseField(columnName = "locationImag")
    private String locationImag;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocationImag() {
        return locationImag;
    }

    public void setLocationImag(String locationImag) {
        this.locationImag = locationImag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPtmId() {
        return ptmId;
    }

    public void setPtmId(String ptmId) {
        this.ptmId = ptmId;
    }

    public String getWorkorderStepId() {
        return workorderStepId;
    }

    public void setWorkorderStepId(String workorderStepId) {
        this.workorderStepId = workorderStepId;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    public String getStepNo() {
        return stepNo;
    }

    public void setStepNo(String stepNo) {
        this.stepNo = stepNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getJudgeValue() {
        return judgeValue;
    }

    public void setJudgeValue(String judgeValue) {
        this.judgeValue = judgeValue;
    }

    public String getImgValue() {
        return imgValue;
    }

    public void setImgValue(String imgValue) {
        this.imgValue = imgValue;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getNumValue() {
        return numValue;
    }

    public void setNumValue(String numValue) {
        this.numValue = numValue;
    }

    public String getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(String numberValue) {
        this.numberValue = numberValue;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUploadImgValue() {
        return uploadImgValue;
    }

    public void setUploadImgValue(String uploadImgValue) {
        this.uploadImgValue = uploadImgValue;
    }

    /**
     * 统计需检查的项数（值为"1"的项）
     */
    private int getNeedCheckNum(String[] array) {
        // Counts every piece equal to "1"; isComplete compares its own tally of filled entries
        // against this count.
        int num = 0;
        for (String s : array) {
            if (s.equals("1")) {
                num++;
            }
        }
        return num;
    }

    public boolean isComplete() {
        // Without operateType no requirements can be read, so the step counts as incomplete rather
        // than trivially complete.
        if (isEmpty(operateType)) {
            return false;
        }
        int isCompleteFlag = 0; //已完成录入的项数
        // split("") yields one-character pieces, and positions 1 to 4 flag judgement, photo, text
        // and number. For "01010", positions 1 and 3 are "1", so getNeedCheckNum returns 2 and the
        // step is complete once judgeValue and textValue are both non-empty.
        String[] checkItems = operateType.split("");
        // The length checks stop a short operateType from indexing past the end; a position that
        // is absent is never counted.
        if (checkItems != null && checkItems.length > 0) {
            if (checkItems.length > 1 && checkItems[1].equals("1") && !isEmpty(judgeValue)) {//判断 需检查且不等于空 录入完成
                isCompleteFlag++;
            }
            //拍照 需检查且不为空，并且文件未被删除且未上传，或者已上传
            if (checkItems.length > 2 && checkItems[2].equals("1") && !isEmpty(imgValue) && ((isImgExist(imgValue) && isUpload == 0) || isUpload == 1)) {//拍照录入完成
                isCompleteFlag++;
            }
            if (checkItems.length > 3 && checkItems[3].equals("1") && !isEmpty(textValue)) {//文字录入完成
                isCompleteFlag++;
            }
            if (checkItems.length > 4 && checkItems[4].equals("1") && !isEmpty(numValue)) {//数字录入完成
                isCompleteFlag++;
            }
            // A required entry left empty makes the tally fall short. An operateType with no "1"
            // gives 0 == 0, so it counts as complete.
            if (isCompleteFlag == this.getNeedCheckNum(checkItems)) {
                return true;
            }
        }
        return false;
    }

    private boolean isImgExist(String newImgsStr) {
        // Every path in the list built from the comma-separated value must exist as a file; the
        // first missing one returns false, and an empty list returns true.
        List<String> newImgPathList = StringUtils.stringToArrayList(newImgsStr, ",");
        for (String imgPath : newImgPathList) {
            if (!new File(imgPath).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The opposite of isImgExist for imgValue: true as soon as one listed file is missing, false
     * when all exist or no path is stored.
     */
    public boolean isImgError() {
        if (StringUtils.isEmpty(imgValue)) {//图片路径为空返回false
            return false;
        }
        List<String> newImgPathList = StringUtils.stringToArrayList(imgValue, ",");
        for (String imgPath : newImgPathList) {
            if (!new File(imgPath).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only null and "" count as empty; a value such as " " is treated as entered, which affects
     * every value check in isComplete.
     */
    private boolean isEmpty(String str) {
        if (str == null || str.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 序列化
     */
    private static final long serialVersionUID = 8219452162985978366L;

}
