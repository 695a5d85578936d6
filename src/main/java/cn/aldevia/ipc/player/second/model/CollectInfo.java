/*
 * Gson model of one collected camera entry, mapped from snake_case JSON keys. toCollect copies its
 * fields into the Collect database entity and adds the corp id of the current user.
 */
package cn.aldevia.ipc.player.second.model;

import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.ipc.player.second.db.model.Collect;

import com.google.gson.annotations.SerializedName;

public class CollectInfo {
    @SerializedName("camera_type")
    public String cameraType;
    @SerializedName("device_id")
    public String deviceId ;
    @SerializedName("device_pic")
    public String devicePic ;
    @SerializedName("name")
    public String deviceName ;
    @SerializedName("is_online")
    public boolean isOnline ;
    @SerializedName("group_id")
    public String groupId ;
    @SerializedName("group_name")
    public String groupName ;
    @SerializedName("project_id")
    public String projectId ;
    @SerializedName("product_id")
    public String productId ;
    /**
     * Stays false when the JSON has no ptz_control key.
     */
    @SerializedName("ptz_control")
    public boolean ptzControl = false;

    /**
     * groupId and groupName are not carried into the Collect; the crop id comes from UserManager
     * rather than from this JSON.
     */
    public Collect toCollect() {
        Collect collect = new Collect();
        collect.setDeviceName(deviceName);
        collect.setCameraType(cameraType);
        collect.setDeviceId(deviceId);
        collect.setCapturePhoto(devicePic);
        collect.setOnline(isOnline);
        collect.setCropId(UserManager.getInstance().getCorpId());
        collect.setProductId(productId);
        collect.setProjectId(projectId);
        collect.setPtzControl(ptzControl);
        return collect;
    }

}
