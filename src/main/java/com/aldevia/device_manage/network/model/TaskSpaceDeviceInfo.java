/*
 * Gson maps qrcode_id and dt_id onto qrCodeId and typeId, and TaskSpaceDeviceConverter copies both
 * into TaskSpaceDevice.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 空间下有任务的设备
 */
public class TaskSpaceDeviceInfo {
    public String id;
    public String name;
    public String no;
    @SerializedName("qrcode_id")
    public String qrCodeId;
    @SerializedName("dt_id")
    public String typeId;
}
