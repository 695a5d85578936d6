/*
 * Request body for bravelin/workOrder/workOrderDeal.do: the work order id and its new status, with
 * an image URL, price, pay type, description, an hrp type code and name, a product code, a work
 * type code, name and count, and the team's workers as JointModel entries. Every field is a plain
 * get/set pair, and the path goes to the base constructor. Fields left unset stay null, or 0 for
 * workCount.
 */
package com.bravelin.client.ui.workorder.model;

import com.bravelin.client.model.base.BaseParamterModel;
import java.util.List;

public class WorkOrderDealParamter extends BaseParamterModel {
    public WorkOrderDealParamter() {
        super("bravelin/workOrder/workOrderDeal.do");
    }

    private String workorderId;
    private String status;
    private String imgUrl;
    /**
     * A string, so the price keeps the text it was set with; no number check happens here.
     */
    private String price;
    private String payType;
    private String description;
    /**
     * hrpType and hrpTypeName are set separately and nothing here keeps them in step, so set both
     * together.
     */
    private String hrpType;
    private String hrpTypeName;
    private String sipProductCode;
    /**
     * workTypeCode and workTypeName are likewise independent fields; setting one does not change
     * the other.
     */
    private String workTypeCode;
    /**
     * An int reads 0 until set, so an unset count cannot be told apart from zero.
     */
    private int workCount;
    private String workTypeName;
    /**
     * JointModel is in this same package, since no import names it; the list is stored by
     * reference, so later changes to it show in this request.
     */
    private List<JointModel> teamWorker;

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHrpType() {
        return hrpType;
    }

    public void setHrpType(String hrpType) {
        this.hrpType = hrpType;
    }

    public String getHrpTypeName() {
        return hrpTypeName;
    }

    public void setHrpTypeName(String hrpTypeName) {
        this.hrpTypeName = hrpTypeName;
    }

    public String getSipProductCode() {
        return sipProductCode;
    }

    public void setSipProductCode(String sipProductCode) {
        this.sipProductCode = sipProductCode;
    }

    public String getWorkTypeCode() {
        return workTypeCode;
    }

    public void setWorkTypeCode(String workTypeCode) {
        this.workTypeCode = workTypeCode;
    }

    public int getWorkCount() {
        return workCount;
    }

    public void setWorkCount(int workCount) {
        this.workCount = workCount;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public List<JointModel> getTeamWorker() {
        return teamWorker;
    }

    public void setTeamWorker(List<JointModel> teamWorker) {
        this.teamWorker = teamWorker;
    }
}
