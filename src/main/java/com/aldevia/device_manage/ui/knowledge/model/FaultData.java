package com.aldevia.device_manage.ui.knowledge.model;

import com.aldevia.device_manage.interfaces.ISingleChoiceData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import java.util.List;
import java.util.Map;

public class FaultData implements com.aldevia.device_manage.widgets.screen.IScreenViewData, com.aldevia.device_manage.interfaces.ISingleChoiceData {
    public List<KnowledgeEntry.FaultReason> allFaultReasons;
    public Map<String, List<KnowledgeEntry.FaultReason>> faultReasonMap;
    public List<KnowledgeEntry.FaultReason> faultReasons;
    public boolean selected;
    public String dpId;
    public List<String> dpIds;
    public String faultReasonId;
    public String id;
    public String itemId;
    public String itemParentId;
    public List<String> pheIds;
    public String screenViewText;
    public String title;
    public String viewText;
    public String dtId;
    public int faultType;

    public List<KnowledgeEntry.FaultReason> getAllFaultReasons() {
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

    public Map<String, List<KnowledgeEntry.FaultReason>> getFaultReasonMap() {
        return faultReasonMap;
    }

    public List<KnowledgeEntry.FaultReason> getFaultReasons() {
        return faultReasons;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return id;
    }

    public String getItemParentId() {
        return dtId;
    }

    public List<String> getPheIds() {
        return pheIds;
    }

    public String getScreenViewText() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getViewText() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAllFaultReasons(List<KnowledgeEntry.FaultReason> a) {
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

    public void setFaultReasonMap(Map<String, List<KnowledgeEntry.FaultReason>> a) {
        this.faultReasonMap = a;
    }

    public void setFaultReasons(List<KnowledgeEntry.FaultReason> a) {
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

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public void setTitle(String a) {
        this.title = a;
    }
}
