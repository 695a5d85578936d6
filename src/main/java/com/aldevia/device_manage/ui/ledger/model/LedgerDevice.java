/*
 * Gson models for a device ledger record and for the requests and responses around it.
 * LedgerDevice maps one device's JSON, with nested base info, extra info, attribute values, IoT
 * data and parts. It and those nested classes implement Serializable, so a record can go through
 * Java serialization whole. DevicePart also acts as a screen option keyed by its id.
 * TypeAttrsResponse, TypeDetail, DeviceNameRequest, DeviceNameResponse and IOTDevice carry request
 * or response data and are not Serializable.
 */
package com.aldevia.device_manage.ui.ledger.model;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.http.model.RestfulEnum;
import com.aldevia.device_manage.widgets.screen.IScreenViewData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization throws NotSerializableException on any reachable value that is not
 * Serializable, which is why each nested class held in a field here implements it too.
 */
public class LedgerDevice implements Serializable {

    /**
     * With this no-arg constructor Gson builds the object normally, so field initializers such as
     * status = 0 run before JSON values are set.
     */
    public LedgerDevice() {
    }

    @SerializedName("id")
    public String id;

    @SerializedName("device_type_name")
    public String deviceTypeName;

    @SerializedName("device_alarm_status")
    public RestfulEnum.DeviceAlarmStatus alarmStatus;

    @SerializedName("device_status")
    public RestfulEnum.DeviceStatus deviceStatus;

    /**
     * Stays null when device_base_info is absent or null in the JSON, so readers must check before
     * using baseInfo.
     */
    @SerializedName("device_base_info")
    public DeviceBaseInfo baseInfo;

    @SerializedName("device_extra_info")
    public DeviceExtraInfo deviceExtraInfo;

    @SerializedName("ds_id")
    public String dsId;

    @SerializedName("project_id")
    public String projectId;

    @SerializedName("project_name")
    public String projectName;

    @SerializedName("project_batch")
    public String projectBatch;

    @SerializedName("project_batch_name")
    public String projectBatchName;

    @SerializedName("dt_id")
    public String dtId;

    // 设备编号
    @SerializedName("device_no")
    public String deviceNo;

    // 设备专业
    @SerializedName("profession_id")
    public String professionId;

    // 设备专业名称
    @SerializedName("device_profession_name")
    public String professionName;

    // 设备类别名称
    @SerializedName("device_subject_name")
    public String deviceSubjectName;

    @SerializedName("full_parent_ids")
    public List<String> fullParentIds;

    @SerializedName("dq_id")
    public String dqId;

    // 设备二维码编码
    @SerializedName("qrcode_no")
    public String dqNo;

    // 是否智能设备
    @SerializedName("is_smart")
    public int smart;

    // 设备属性列表
    @SerializedName("device_attribute")
    public List<DeviceAttribute> deviceAttributes;

    @SerializedName("device_iot_id")
    public String deviceIotId;

    // IOT 设备信息
    @SerializedName("device_iot_info")
    public List<DeviceIotInfo> iotInfo;

    // 设备部件列表
    @SerializedName("device_part")
    public List<DevicePart> deviceParts;

    public String preDqId;
    /**
     * Stays 0 when the JSON has no status key.
     */
    public int status = 0;

    /**
     * A device part used as a screen option, with id as its item id and name as its text. It never
     * reports itself selected and drops setSelected calls, so selection is not held on the part.
     */
    public static class DevicePart implements IScreenViewData, Serializable {
        public String id;

        public String name;

        @Override
        public String getScreenViewText() {
            return name;
        }

        @Override
        public String getItemId() {
            return id;
        }

        @Override
        public int hashCode() {
            // Hashes by id alone, in step with equals; id must be non-null here and in equals, or
            // a NullPointerException follows.
            return id.hashCode();
        }

        /**
         * Two parts count as equal when their ids match, as they hash. Parts of other device types
         * that share a name stay apart, so the "DEVICE_PART" cache can name each part id.
         */
        @Override
        public boolean equals(Object obj) {
            // instanceof is false for null and for other types, so those cases return false before
            // any ids are compared.
            return (obj instanceof DevicePart)
                    && id.equals(((DevicePart) obj).id);
        }

        @Override
        public boolean isSelected() {
            return false;
        }

        /**
         * Empty, so a selection made through the widget is not stored on the part.
         */
        @Override
        public void setSelected(boolean selected) {
        }

        @Override
        public String getItemParentId() {
            return null;
        }
    }

    public static class DeviceIotInfo implements Serializable {
        @SerializedName("iot_device_name")
        public String iotDevName;

        @SerializedName("type_name")
        public String typeName;

        @SerializedName("category_name")
        public String categoryName;

        @SerializedName("group_name")
        public String groupName;

        @SerializedName("iot_status")
        public RestfulEnum.IotStatus iotStatus;

        @SerializedName("type_code")
        public String typeCode;

        @SerializedName("category_code")
        public String categoryCode;

        @SerializedName("group_code")
        public String groupCode;

        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("last_login_dt")
        public String lastLoginDt;
    }

    public static class DeviceBaseInfo implements Serializable {
        @SerializedName("device_name")
        public String deviceName;

        @SerializedName("brand")
        public String brand;

        @SerializedName("model")
        public String model;

        @SerializedName("purpose")
        public String purpose;

        @SerializedName("grid_id")
        public String gridId;

        @SerializedName("grid_name")
        public String gridName;

        @SerializedName("factory_code")
        public String factoryCode;

        @SerializedName("factory_name")
        public String factoryName;

        /**
         * Read from number_type as a RestfulEnum.NumType here, while TypeDetail reads the same key
         * into a plain int.
         */
        @SerializedName("number_type")
        public RestfulEnum.NumType numType;

        /**
         * Stays 0 when the key is absent.
         */
        @SerializedName("device_num")
        public int deviceNum;

        @SerializedName("mini_program_key")
        public String miniProgramKey;

        @SerializedName("bluetooth_key")
        public String blueToothKey;

        @SerializedName("bluetooth_mac")
        public String bluetoothMac;

        @SerializedName("bluetooth_serial_number")
        public String bluetoothSerialNumber;

        @SerializedName("bluetooth_brand_factory")
        public String bluetoothBrandFactory;

        @SerializedName("control_area")
        public String controlArea;

        @SerializedName("start_dt")
        public String startDt;

        @SerializedName("quality_end_dt")
        public String qualityEndDt;

        @SerializedName("installation_unit")
        public String installationUnit;

        @SerializedName("installation_unit_contract")
        public String installationUnitContract;

        @SerializedName("installation_unit_phone")
        public String installationUnitPhone;

        @SerializedName("installation_unit_custodian")
        public String installationUnitCustodian;

        @SerializedName("custodian")
        public String custodian;

        @SerializedName("custodian_phone")
        public String custodianPhone;

        @SerializedName("factory_phone")
        public String factoryPhone;

        @SerializedName("additional_data")
        public String additionalData;

        @SerializedName("space_id")
        public String spaceId;

        /**
         * Holds the JSON key space_full_name, not a key named space_name.
         */
        @SerializedName("space_full_name")
        public String spaceName;

        @SerializedName("space_desc")
        public String spaceDesc;

        @SerializedName("space_parent_ids")
        public List<String> spaceParentIds;

        @SerializedName("lower_level_relation")
        public String lowerLevelRelation;

        @SerializedName("higher_level_relation")
        public String higherLevelRelation;

        @SerializedName("model_value")
        public String modelValue;

    }

    public static class DeviceExtraInfo implements Serializable {
        @SerializedName("external_source")
        public String externalSource;

        @SerializedName("external_device_id")
        public String externalDeviceId;
    }

    /**
     * One attribute value of a device; id reads device_attribute_no, and isEmpty and isDict are
     * int flags kept as sent.
     */
    public static class DeviceAttribute implements Serializable {
        @SerializedName("device_attribute_no")
        public String id;

        @SerializedName("value")
        public String value;

        @SerializedName("is_empty")
        public int isEmpty;

        @SerializedName("is_dict")
        public int isDict;

        public int index;

        public RestfulEnum.AttrType type;

        public String name;

        @SerializedName("dict_code")
        public String dictCode;
    }

    /**
     * Pairs a subject type with a list of attributes; the two-argument constructor sets both,
     * while the no-arg one leaves them null.
     */
    public static class TypeAttrsResponse {
        public RestfulEnum.SubjectType subjectType;

        public List<DeviceAttribute> attributes;

        public TypeAttrsResponse() {
        }

        public TypeAttrsResponse(RestfulEnum.SubjectType subjectType, List<DeviceAttribute> attributes) {
            this.subjectType = subjectType;
            this.attributes = attributes;
        }
    }

    public static class TypeDetail {
        @SerializedName("id")
        public String id;

        @SerializedName("device_type_no")
        public String typeNo;

        @SerializedName("device_type_name")
        public String typeName;

        @SerializedName("device_subject_name")
        public String subjectName;

        @SerializedName("ds_id")
        public String dsId;

        @SerializedName("subject_type")
        public RestfulEnum.SubjectType subjectType;

        @SerializedName("number_type")
        public int numType;

        @SerializedName("number_unit")
        public String numUnit;

        @SerializedName("device_part")
        public List<DevicePart> deviceParts;

        /**
         * Plain attribute id strings here, whereas LedgerDevice reads its device_attribute key
         * into DeviceAttribute objects.
         */
        @SerializedName("device_attribute")
        public List<String>   deviceAttributes;

        @SerializedName("full_parent_ids")
        public List<String> fullParentIds;

        @SerializedName("full_parent_names")
        public List<String> fullParentNames;

    }

    public static class DeviceNameRequest {

        /**
         * Sets projectId and dtId only; gridId stays null until assigned, and Gson by default
         * leaves null fields out of the JSON it writes.
         */
        public DeviceNameRequest(String projectId, String dtId) {
            this.projectId = projectId;
            this.dtId = dtId;
        }

        @SerializedName("project_id")
        public String projectId;

        @SerializedName("dt_id")
        public String dtId;

        @SerializedName("grid_id")
        public String gridId;
    }

    public static class DeviceNameResponse {
        @SerializedName("device_name")
        public String deviceName;
    }

    public static class IOTDevice {
        @SerializedName("id")
        public String id;

        @SerializedName("mac")
        public String mac;

        @SerializedName("name")
        public String name;

        @SerializedName("product_id")
        public String productId;

        @SerializedName("product_name")
        public String productName;

        /**
         * Reads the JSON boolean is_online; when the key is missing it stays false.
         */
        @SerializedName("is_online")
        public boolean isOnline;

    }
}
