/*
 * Holds one fault entry for a screening view and a single-choice list, with its data in public
 * fields behind getters and setters. Several interface getters read other fields than their
 * namesakes: getItemId returns id, getItemParentId returns dtId, and getScreenViewText and
 * getViewText both return title. So id, dtId and title are what those views see, while the itemId,
 * itemParentId, screenViewText and viewText fields are never read.
 */
package com.aldevia.device_manage.ui.knowledge.model;

import com.aldevia.device_manage.interfaces.ISingleChoiceData;
import com.aldevia.device_manage.ui.knowledge.model.KnowledgeEntry;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;
import java.util.List;
import java.util.Map;

public class FaultData implements com.aldevia.device_manage.widgets.screen.IScreenViewData, com.aldevia.device_manage.interfaces.ISingleChoiceData {
    public List<KnowledgeEntry.FaultReason> allFaultReasons;
    /**
     * Maps a string key to a list of fault reasons; the getter returns the stored map itself, so
     * edits made through it change this object.
     */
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

    /**
     * e.g. after setId("a"), setDtId("b") and setTitle("Leak"), getItemId gives "a",
     * getItemParentId gives "b", and both view-text getters give "Leak".
     */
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

    /**
     * The flag returned through isSelected; only setSelected or a direct write to the field
     * changes it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setAllFaultReasons(List<KnowledgeEntry.FaultReason> allFaultReasons) {
        this.allFaultReasons = allFaultReasons;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setDpIds(List<String> dpIds) {
        this.dpIds = dpIds;
    }

    public void setDtId(String dtId) {
        this.dtId = dtId;
    }

    public void setFaultReasonId(String faultReasonId) {
        this.faultReasonId = faultReasonId;
    }

    public void setFaultReasonMap(Map<String, List<KnowledgeEntry.FaultReason>> faultReasonMap) {
        this.faultReasonMap = faultReasonMap;
    }

    public void setFaultReasons(List<KnowledgeEntry.FaultReason> faultReasons) {
        this.faultReasons = faultReasons;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPheIds(List<String> pheIds) {
        this.pheIds = pheIds;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
