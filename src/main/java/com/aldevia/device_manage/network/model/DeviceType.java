/*
 * Holds one device kind parsed from JSON through Gson field names and exposes it to a selection
 * screen through IScreenViewData. The type name is the shown text, id is the item key, the subject
 * id is its parent key, and isSelected is the toggle state that the screen reads and writes.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.util.List;

/**
 * 设备种类
 */
public class DeviceType implements IScreenViewData {
    public String id;
    @SerializedName("device_type_name")
    public String deviceTypeName;
    @SerializedName("device_subject_name")
    public String deviceSubName;
    @SerializedName("ds_id")
    public String deviceSubjectId;
    @SerializedName("full_parent_ids")
    public List<String> fullParentIds;
    @SerializedName("full_parent_names")
    public List<String> fullParentNames;
    @SerializedName("number_type")
    public RestfulEnum.NumType numType;
    @SerializedName("device_part")
    public List<LedgerDevice.DevicePart> devicePart;
    @SerializedName("device_attribute")
    public List<String> devAttrIds;
    /**
     * 是否已选择
     */
    public boolean isSelected;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.deviceSubName = name;
    }

    @Override
    public String getScreenViewText() {
        return deviceTypeName;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String getItemParentId() {
        // Items are grouped under their device subject, so a type whose ds_id is absent reports a
        // null parent.
        return deviceSubjectId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
