package com.aldevia.device_manage.ui.ledger.model;

import java.util.List;

public class DeviceInfo {
    public String attrId;
    public String attrName;
    public String attrValue;
    public String brand;
    public String deviceIotId;
    public String deviceNo;
    public String dtId;
    public boolean editable;
    public String grid;
    public String id;
    public int inputType;
    public String model;
    public String name;
    public String no;
    public String numberTypeName;
    public String projectId;
    public String projectName;
    public String qualityEndDate;
    public boolean selectItem;
    public boolean showRedTip;
    public String spaceDesc;
    public String spaceId;
    public String spaceName;
    public String startDate;
    public String tipsContent;
    public boolean title;
    public String typeId;
    public String typeName;
    public List<Object> valueMaxEms;

    public DeviceInfo(String attrId, String attrName, String attrValue, boolean editable, boolean inputType, boolean selectItem, boolean showRedTip) {
        this.attrId = attrId; this.attrName = attrName; this.attrValue = attrValue; this.editable = editable; this.inputType = inputType; this.selectItem = selectItem; this.showRedTip = showRedTip;
    }

    public DeviceInfo(String dtId, String attrId, Object tipsContent, boolean editable, boolean inputType, boolean selectItem, boolean showRedTip) {
        this.dtId = dtId; this.attrId = attrId; this.tipsContent = tipsContent; this.editable = editable; this.inputType = inputType; this.selectItem = selectItem; this.showRedTip = showRedTip;
    }

    public DeviceInfo(Object tipsContent, String attrId, Object title, boolean editable, boolean inputType, boolean selectItem, boolean showRedTip) {
        this.tipsContent = tipsContent; this.attrId = attrId; this.title = title; this.editable = editable; this.inputType = inputType; this.selectItem = selectItem; this.showRedTip = showRedTip;
    }

    public DeviceInfo(String attrId, String attrName, String attrValue, boolean editable) {
        this.attrId = attrId; this.attrName = attrName; this.attrValue = attrValue; this.editable = editable;
    }

    public DeviceInfo() {
    }
}
