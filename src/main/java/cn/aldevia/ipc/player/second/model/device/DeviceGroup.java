/*
 * Device group as mapped by Gson, with the JSON keys group_name and default stored in name and
 * isDefault.
 */
package cn.aldevia.ipc.player.second.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 设备分组
 */
public class DeviceGroup {
    
    /**
     * 分组ID
     */
    public String id;
    
    /**
     * 分组名
     */
    @SerializedName("group_name")
    public String name;
    
    /**
     * 是否为默认分组
     */
    @SerializedName("default")
    public boolean isDefault;
    
    /**
     * Sets only the name; id stays null and isDefault false.
     */
    public DeviceGroup(String name) {
        this.name = name;
    }
}
