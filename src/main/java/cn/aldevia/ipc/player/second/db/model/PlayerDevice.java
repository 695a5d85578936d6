/*
 * Describes a row of the PlayerDevice table and converts it into a Collect favourite. Every field
 * except isPlayer is a column, and the accessors are plain apart from getIntDeviceId.
 */
package cn.aldevia.ipc.player.second.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A camera that was played (table PlayerDevice): the recently viewed strip and the last capture.
 */
@Entity(tableName = "PlayerDevice")
public class PlayerDevice {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String deviceId = "";
    private String name;
    private String productId;
    private String projectId;
    @ColumnInfo(name = "crop_id")
    private String cropId;
    private boolean ptzControl;
    @ColumnInfo(name = "capture_photo")
    private String capturePhoto;
    /**
     * Boxed so that a missing play time stays null instead of 0, matching the nullable playtime
     * column.
     */
    private Long playtime;
    /**
     * Ignored by Room, so isPlayer lives only in memory and reads false on every object loaded
     * from the database.
     */
    @Ignore
    private boolean isPlayer;

    /**
     * Copies the seven shared fields. cameraType, groupId and groupName stay null, isOnline stays
     * false, and playtime is not carried over.
     */
    public Collect toCollect() {
        Collect collect = new Collect();
        collect.setDeviceId(deviceId);
        collect.setDeviceName(name);
        collect.setCropId(cropId);
        collect.setProjectId(projectId);
        collect.setProductId(productId);
        collect.setPtzControl(ptzControl);
        collect.setCapturePhoto(capturePhoto);
        return collect;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Parses the string id as a decimal int, so "1024" gives 1024. An id that is not numeric, is
     * out of int range or is null throws NumberFormatException, which turns into 0.
     */
    public int getIntDeviceId() {
        try {
            return Integer.parseInt(deviceId);
        } catch (NumberFormatException e) {
            return 0;
        }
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
        return ptzControl;
    }

    public void setPtzControl(boolean ptzControl) {
        this.ptzControl = ptzControl;
    }

    public String getCapturePhoto() {
        return capturePhoto;
    }

    public void setCapturePhoto(String capturePhoto) {
        this.capturePhoto = capturePhoto;
    }

    public Long getPlaytime() {
        return playtime;
    }

    public void setPlaytime(Long playtime) {
        this.playtime = playtime;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public void setPlayer(boolean player) {
        isPlayer = player;
    }
}
