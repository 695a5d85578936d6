/*
 * Maps a DeviceInfo from the network layer into a NewDevice database record. Most fields are
 * copied from the input, but the corp id comes from the logged-in user and the project id from
 * global configuration.
 */
package cn.aldevia.ipc.player.second.network.converter;

import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.ipc.player.second.config.IPCConstantInfo;
import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.model.device.DeviceInfo;

public class DeviceConverter extends EntityConverter<DeviceInfo, NewDevice> {
    @Override
    public NewDevice convert(DeviceInfo origin) {
        NewDevice device = new NewDevice();
        device.setDeviceId(origin.deviceId);
        device.setOnline(origin.isOnline);
        device.setPtzControl(origin.isPtzControl);
        // The corp id is taken from the current UserManager session, not from origin, so the
        // result depends on who is logged in when convert runs.
        device.setCropId(UserManager.getInstance().getCorpId());
        device.setGroupId(origin.groupId);
        device.setGroupName(origin.groupName);
        device.setName(origin.name);
        // The project id comes from the global IPCConstantInfo.project rather than the device
        // payload, so that project must be set before any device is converted.
        device.setProjectId(IPCConstantInfo.project.getId());
        device.setPicUrl(origin.picUrl);
        device.setProductId(origin.productId);
        return device;
    }
}
