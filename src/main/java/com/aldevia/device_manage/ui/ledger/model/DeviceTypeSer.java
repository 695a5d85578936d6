/*
 * Describes one device type as a selectable screen option, with devTypeName as its text and dsId
 * rather than id as its item id. It also holds the type's number type, its parts, its attribute
 * ids and the ids and names of its parent types, all set through plain setters. Selection is kept
 * on the object in isSelected.
 */
package com.aldevia.device_manage.ui.ledger.model;

import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.util.List;

public class DeviceTypeSer implements IScreenViewData {

    private String id;

    /**
     * Serves as the option id, so two objects with the same dsId give the same item id even when
     * their id fields differ.
     */
    private String dsId;

    private String devSubName;

    private String devTypeName;

    private int numType;

    /**
     * Parts reuse LedgerDevice.DevicePart, which compares and hashes by part id.
     */
    private List<LedgerDevice.DevicePart> devicePart;

    private boolean isSelected=false;

    private List<String> devAttrIds;

    /*
    * 上级ID列表
    * */
    private List<String> fullParentIds;

    /*
    * 上级类型名称
    * */
    private List<String> fullParentNames;

    public DeviceTypeSer() {}


    /**
     * Sets only id and name; dsId stays null, so getItemId returns null for objects built this
     * way.
     */
    public DeviceTypeSer(String id, String devTypeName) {
        this.id = id;
        this.devTypeName = devTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

    public String getDevSubName() {
        return devSubName;
    }

    public void setDevSubName(String devSubName) {
        this.devSubName = devSubName;
    }

    public String getDevTypeName() {
        return devTypeName;
    }

    public void setDevTypeName(String devTypeName) {
        this.devTypeName = devTypeName;
    }

    @Override
    public String getScreenViewText() {
        return getDevTypeName();
    }

    @Override
    public String getItemId() {
        return getDsId();
    }

    @Override
    public String getItemParentId() {
        // Returns null, so no type reports a parent here even when fullParentIds is filled.
        return null;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public List<LedgerDevice.DevicePart> getDevicePart() {
        return devicePart;
    }

    public void setDevicePart(List<LedgerDevice.DevicePart> devicePart) {
        this.devicePart = devicePart;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<String> getDevAttrIds() {
        return devAttrIds;
    }

    public void setDevAttrIds(List<String> devAttrIds) {
        this.devAttrIds = devAttrIds;
    }

    public List<String> getFullParentIds() {
        return fullParentIds;
    }

    public void setFullParentIds(List<String> fullParentIds) {
        this.fullParentIds = fullParentIds;
    }

    public List<String> getFullParentNames() {
        return fullParentNames;
    }

    public void setFullParentNames(List<String> fullParentNames) {
        this.fullParentNames = fullParentNames;
    }
}
