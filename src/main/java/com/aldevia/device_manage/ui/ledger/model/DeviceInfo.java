/*
 * Serializable row model with three constructors. The four-argument one sets attrId, attrName,
 * attrValue and the title flag. The seven-argument one delegates to it and then sets editable,
 * showRedTip and selectItem. The empty one leaves every field at its default. All other fields are
 * public and have no setters, so callers write them directly.
 */
package com.aldevia.device_manage.ui.ledger.model;

import java.util.List;

/**
 * 台账设备信息页的一行：属性 id、名称、值，以及显示方式
 */
public class DeviceInfo implements java.io.Serializable {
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
    /**
     * This initializer runs on every constructor path, the delegating one included, so each new
     * row starts with a plain text input type until a caller changes it.
     */
    public int inputType = android.text.InputType.TYPE_CLASS_TEXT;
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
    public int valueMaxEms;

    /**
     * 一行台账属性；title 为分组标题行（如“基本信息”）
     */
    public DeviceInfo(String attrId, String attrName, String attrValue, boolean title) {
        this.attrId = attrId;
        this.attrName = attrName;
        this.attrValue = attrValue;
        this.title = title;
    }

    /**
     * @param editable 可编辑
     * @param showRedTip 标红（必填）
     * @param selectItem 点击后从列表选择
     */
    public DeviceInfo(String attrId, String attrName, String attrValue, boolean title, boolean editable, boolean showRedTip, boolean selectItem) {
        // Delegates so the four shared fields and the inputType default are set in one place
        // before the three flags are added.
        this(attrId, attrName, attrValue, title);
        this.editable = editable;
        this.showRedTip = showRedTip;
        this.selectItem = selectItem;
    }

    public DeviceInfo() {
    }
}
