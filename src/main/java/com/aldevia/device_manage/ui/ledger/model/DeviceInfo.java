package com.aldevia.device_manage.ui.ledger.model;

import java.util.List;

public class DeviceInfo {
    public String attrId;
    public String attrName;
    public String attrValue;
    public String editable;
    public int inputType;
    public String selectItem;
    public boolean showRedTip;
    public String tipsContent;
    public String title;
    public List<Object> valueMaxEms;
}
