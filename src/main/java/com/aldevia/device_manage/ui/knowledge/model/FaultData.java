package com.aldevia.device_manage.ui.knowledge.model;

import java.util.List;
import java.util.Map;

public class FaultData {
    public List<FaultReason> allFaultReasons;
    public String dpId;
    public List<String> dpIds;
    public String faultReasonId;
    public Map<String,List<FaultReason>> faultReasonMap;
    public List<FaultReason> faultReasons;
    public String id;
    public List<String> pheIds;
    public String title;
    public String dtId;
    public int faultType;

    public List<FaultReason> getAllFaultReasons() {
        return allFaultReasons;
    }

    public String getDpId() {
        return dpId;
    }

    public List<String> getDpIds() {
        return dpIds;
    }

    public String getFaultReasonId() {
        return faultReasonId;
    }

    public Map<String,List<FaultReason>> getFaultReasonMap() {
        return faultReasonMap;
    }

    public List<FaultReason> getFaultReasons() {
        return faultReasons;
    }

    public String getId() {
        return id;
    }

    public List<String> getPheIds() {
        return pheIds;
    }

    public String getTitle() {
        return title;
    }

    public void setAllFaultReasons(List<FaultReason> a) {
        this.allFaultReasons = a;
    }

    public void setDpId(String a) {
        this.dpId = a;
    }

    public void setDpIds(List<String> a) {
        this.dpIds = a;
    }

    public void setDtId(String a) {
        this.dtId = a;
    }

    public void setFaultReasonId(String a) {
        this.faultReasonId = a;
    }

    public void setFaultReasonMap(Map<String,List<FaultReason>> a) {
        this.faultReasonMap = a;
    }

    public void setFaultReasons(List<FaultReason> a) {
        this.faultReasons = a;
    }

    public void setFaultType(int a) {
        this.faultType = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setPheIds(List<String> a) {
        this.pheIds = a;
    }

    public void setTitle(String a) {
        this.title = a;
    }
}
