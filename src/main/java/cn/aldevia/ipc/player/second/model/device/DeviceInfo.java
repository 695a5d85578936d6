package cn.aldevia.ipc.player.second.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 设备信息
 */
public class DeviceInfo {
    
    /**
     * 设备ID
     */
    @SerializedName("device_id")
    public String deviceId;

    /**
     * 产品ID
     */
    @SerializedName("product_id")
    public String productId;

    /**
     * 设备图片
     */
    @SerializedName("device_pic")
    public String picUrl;

    /**
     * 设备名
     */
    public String name;
    
    /**
     * 分组ID
     */
    @SerializedName("group_id")
    public String groupId;
    
    /**
     * 分组名
     */
    @SerializedName("group_name")
    public String groupName;

    /**
     * 云台控制
     */
    @SerializedName("ptz_control")
    public boolean isPtzControl;

    /**
     * 设备是否在线
     */
    @SerializedName("is_online")
    public boolean isOnline;



}
