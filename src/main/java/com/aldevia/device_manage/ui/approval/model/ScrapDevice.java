package com.aldevia.device_manage.ui.approval.model;

import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.http.model.RestfulEnum.AttrType;
import java.util.List;

/**
 * 报废/报停申请里的一台设备（在页面之间以 Parcelable 传递，内容按 JSON 写入）
 */
public class ScrapDevice implements android.os.Parcelable {
    public static final Creator<ScrapDevice> CREATOR = new Creator<ScrapDevice>() {
        @Override
        public ScrapDevice createFromParcel(android.os.Parcel source) {
            return new com.google.gson.Gson().fromJson(source.readString(), ScrapDevice.class);
        }

        @Override
        public ScrapDevice[] newArray(int size) {
            return new ScrapDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public List<String> spaceParentIds;
    public String brand;
    public List<DeviceAttribute> deviceAttributes;
    public String grid;
    public String id;
    public String model;
    public String name;
    public String no;
    public int num;
    public String numberTypeName;
    public String professionId;
    public String qualityEndDate;
    public String spaceDesc;
    public String spaceId;
    public String spaceName;
    public String startDate;
    public String subjectId;
    public String typeId;
    public String typeName;
    public int numberType;
    public String professionName;
    public String subjectName;

    public String getBrand() {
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

    public String getModel() {
        return model;
    }

    public String getName() {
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

    public String getQualityEndDate() {
        return qualityEndDate;
    }

    public String getSpaceDesc() {
        return spaceDesc;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public List<String> getSpaceParentIds() {
        return spaceParentIds;
    }

    public String getStartDate() {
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

    public void setBrand(String a) {
        this.brand = a;
    }

    public void setDeviceAttributes(List<DeviceAttribute> a) {
        this.deviceAttributes = a;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setModel(String a) {
        this.model = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setNo(String a) {
        this.no = a;
    }

    public void setNum(int a) {
        this.num = a;
    }

    public void setNumberType(int a) {
        this.numberType = a;
    }

    public void setProfessionId(String a) {
        this.professionId = a;
    }

    public void setProfessionName(String a) {
        this.professionName = a;
    }

    public void setQualityEndDate(String a) {
        this.qualityEndDate = a;
    }

    public void setSpaceDesc(String a) {
        this.spaceDesc = a;
    }

    public void setSpaceId(String a) {
        this.spaceId = a;
    }

    public void setSpaceName(String a) {
        this.spaceName = a;
    }

    public void setSpaceParentIds(List<String> a) {
        this.spaceParentIds = a;
    }

    public void setStartDate(String a) {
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
        public String dictCode;
        public String id;
        public int isDict;
        public int isEmpty;
        public String name;
        public RestfulEnum.AttrType type;
        public String value;

        public DeviceAttribute(String id, String value, String name, AttrType type, int isEmpty, int isDict, String dictCode) {
            this.id = id; this.value = value; this.name = name; this.type = type; this.isEmpty = isEmpty; this.isDict = isDict; this.dictCode = dictCode;
        }

        public DeviceAttribute() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
