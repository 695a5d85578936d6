/*
 * Both parcel directions go through a freshly created default Gson. writeToParcel writes the whole
 * object, including the nested DeviceAttribute list, as exactly one string, and CREATOR reads
 * exactly one string and parses it into a new ScrapDevice. Gson captures the fields by reflection,
 * so adding or removing a field needs no change to the parcel code. The getters and setters around
 * this do no work of their own.
 */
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
            // Must consume exactly the one string writeToParcel wrote, or data that follows in a
            // shared Parcel is misread; a null string makes Gson return null instead of an object.
            return new com.google.gson.Gson().fromJson(source.readString(), ScrapDevice.class);
        }

        @Override
        public ScrapDevice[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new ScrapDevice[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only a JSON string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // flags is ignored. Default Gson omits null fields, so they come back null, while int
        // fields such as num and numberType round-trip exactly.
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
    /**
     * numberType has only a setter and numberTypeName only a getter, yet both still cross the
     * parcel because Gson reads fields, not accessors.
     */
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

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceAttributes(List<DeviceAttribute> deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setQualityEndDate(String qualityEndDate) {
        this.qualityEndDate = qualityEndDate;
    }

    public void setSpaceDesc(String spaceDesc) {
        this.spaceDesc = spaceDesc;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setSpaceParentIds(List<String> spaceParentIds) {
        this.spaceParentIds = spaceParentIds;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * One device attribute; the full constructor takes value and name before type and puts the int
     * flags and dictCode last, which differs from field order.
     */
    public static class DeviceAttribute {
        public String dictCode;
        public String id;
        public int isDict;
        public int isEmpty;
        public String name;
        /**
         * Default Gson writes this enum by constant name, or by its SerializedName if one is set,
         * so renaming a constant changes the parcelled JSON text.
         */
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
