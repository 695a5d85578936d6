/*
 * Describes a row of the newDevice table, a camera of a device group, and turns it into a
 * PlayerDevice for playback. Fields map to columns of the same name except where ColumnInfo
 * renames them, and the accessors are plain.
 */
package cn.aldevia.ipc.player.second.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A camera of a device group (table newDevice), cached per corporation and group.
 */
@Entity(tableName = "newDevice")
public class NewDevice {
    /**
     * Primary key in column id; the empty-string default keeps it non-null.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String deviceId = "";
    private String name;
    /**
     * Stored in column group_id.
     */
    @ColumnInfo(name = "group_id")
    private String groupId;
    private String groupName;
    /**
     * Stored in column isOnline as 0 or 1.
     */
    @ColumnInfo(name = "isOnline")
    private boolean online;
    private String picUrl;
    private String projectId;
    @ColumnInfo(name = "crop_id")
    private String cropId;
    /**
     * Without ColumnInfo this maps to a column named isPtzControl, unlike ptzControl in the other
     * two camera tables.
     */
    private boolean isPtzControl;
    private String productId;

    /**
     * The device as the player takes it.
     */
    public PlayerDevice toLocationDevice() {
        // Copies id, name, cropId, projectId, productId and the PTZ flag. capturePhoto and
        // playtime stay unset, and the group, online state and picUrl are not carried over.
        PlayerDevice device = new PlayerDevice();
        device.setDeviceId(deviceId);
        device.setName(name);
        device.setCropId(cropId);
        device.setProjectId(projectId);
        device.setProductId(productId);
        device.setPtzControl(isPtzControl);
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public boolean isPtzControl() {
        return isPtzControl;
    }

    public void setPtzControl(boolean ptzControl) {
        isPtzControl = ptzControl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
