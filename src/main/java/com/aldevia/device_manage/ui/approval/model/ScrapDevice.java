package com.aldevia.device_manage.ui.approval.model;

import java.util.List;

public class ScrapDevice {
    public Object brand;
    public List<DeviceAttribute> deviceAttributes;
    public String grid;
    public String id;
    public Object model;
    public Object name;
    public String no;
    public int num;
    public String numberTypeName;
    public String professionId;
    public Object qualityEndDate;
    public Object spaceDesc;
    public Object spaceId;
    public Object spaceName;
    public Object spaceParentIds;
    public Object startDate;
    public String subjectId;
    public String typeId;
    public String typeName;
    public Object numberType;
    public String professionName;
    public String subjectName;

    public Object getBrand() {
        return brand;
    }

    public List<DeviceAttribute> getDeviceAttributes() {
        return deviceAttributes;
    }

    public String getGrid() {
        return grid;
    }

    public String getId() {
        return id;
    }

    public Object getModel() {
        return model;
    }

    public Object getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public int getNum() {
        return num;
    }

    public String getNumberTypeName() {
        return numberTypeName;
    }

    public String getProfessionId() {
        return professionId;
    }

    public Object getQualityEndDate() {
        return qualityEndDate;
    }

    public Object getSpaceDesc() {
        return spaceDesc;
    }

    public Object getSpaceId() {
        return spaceId;
    }

    public Object getSpaceName() {
        return spaceName;
    }

    public Object getSpaceParentIds() {
        return spaceParentIds;
    }

    public Object getStartDate() {
        return startDate;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBrand(Object a) {
        this.brand = a;
    }

    public void setDeviceAttributes(List<DeviceAttribute> a) {
        this.deviceAttributes = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setModel(Object a) {
        this.model = a;
    }

    public void setName(Object a) {
        this.name = a;
    }

    public void setNo(String a) {
        this.no = a;
    }

    public void setNum(int a) {
        this.num = a;
    }

    public void setNumberType(Object a) {
        this.numberType = a;
    }

    public void setProfessionId(String a) {
        this.professionId = a;
    }

    public void setProfessionName(String a) {
        this.professionName = a;
    }

    public void setQualityEndDate(Object a) {
        this.qualityEndDate = a;
    }

    public void setSpaceDesc(Object a) {
        this.spaceDesc = a;
    }

    public void setSpaceId(Object a) {
        this.spaceId = a;
    }

    public void setSpaceName(Object a) {
        this.spaceName = a;
    }

    public void setSpaceParentIds(Object a) {
        this.spaceParentIds = a;
    }

    public void setStartDate(Object a) {
        this.startDate = a;
    }

    public void setSubjectId(String a) {
        this.subjectId = a;
    }

    public void setSubjectName(String a) {
        this.subjectName = a;
    }

    public void setTypeId(String a) {
        this.typeId = a;
    }

    public void setTypeName(String a) {
        this.typeName = a;
    }

    public static class DeviceAttribute {
    }
}
