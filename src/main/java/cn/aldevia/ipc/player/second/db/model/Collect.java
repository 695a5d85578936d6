/*
 * Defines the collect table row for a favourite camera and converts it to a PlayerDevice so it can
 * be played. Room maps each field to a column of the same name unless ColumnInfo gives another,
 * and the accessors are plain. The class implements Serializable, so a whole favourite can be
 * written with Java serialization.
 */
package cn.aldevia.ipc.player.second.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A favourite camera (table collect), kept per corporation.
 */
@Entity(tableName = "collect")
public class Collect implements Serializable {
    /**
     * The device id is the primary key, stored in column id. It defaults to an empty string so
     * that a new object never holds null there.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String deviceId = "";
    private String deviceName;
    private String cropId;
    private String projectId;
    private String productId;
    private String cameraType;
    /**
     * Stored as 0 or 1 in column ptzControl.
     */
    @ColumnInfo(name = "ptzControl")
    private boolean isPtzControl;
    private String capturePhoto;
    private String groupId;
    private String groupName;
    /**
     * Stored as 0 or 1 in column isOnline; false until set.
     */
    @ColumnInfo(name = "isOnline")
    private boolean isOnline;

    /**
     * Copies the seven fields a PlayerDevice shares with this row: id, name, cropId, projectId,
     * productId, the PTZ flag and capturePhoto. cameraType, groupId, groupName and isOnline are
     * dropped, and playtime stays null.
     */
    public PlayerDevice toPlayerDevice() {
        PlayerDevice device = new PlayerDevice();
        device.setDeviceId(deviceId);
        device.setName(deviceName);
        device.setCropId(cropId);
        device.setProjectId(projectId);
        device.setProductId(productId);
        device.setPtzControl(isPtzControl);
        device.setCapturePhoto(capturePhoto);
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public boolean isPtzControl() {
        return isPtzControl;
    }

    public void setPtzControl(boolean ptzControl) {
        isPtzControl = ptzControl;
    }

    public String getCapturePhoto() {
        return capturePhoto;
    }

    public void setCapturePhoto(String capturePhoto) {
        this.capturePhoto = capturePhoto;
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
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
