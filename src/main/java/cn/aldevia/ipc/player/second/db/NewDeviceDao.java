/*
 * Declares data access for NewDevice records: a bulk insert, deletion by company and project or by
 * device id, LiveData lists of DeviceItem narrowed by company and project plus optionally product,
 * online state and group, and a single-record lookup by device id.
 */
package cn.aldevia.ipc.player.second.db;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.db.model.NewDevice;
import cn.aldevia.ipc.player.second.db.model.item.DeviceItem;

import java.util.List;

public interface NewDeviceDao {

    void insertAll(List<NewDevice> devices);

    /**
     * 根据企业id和项目id删除记录
     *
     * @param cropId    企业id
     * @param projectId 项目id
     */
    void deleteDevices(String cropId, String projectId);

    /**
     * 根据设备id删除记录
     *
     * @param deviceId 设备id
     */
    void deleteByDeviceId(String deviceId);

    LiveData<List<DeviceItem>> getDevicesList(String cropId, String projectId);

    LiveData<List<DeviceItem>> getDevicesList(String cropId, String projectId, String productId);

    LiveData<List<DeviceItem>> getDevicesList(String cropId, String projectId, boolean online);

    LiveData<List<DeviceItem>> getDevicesList(String cropId, String projectId, boolean online, String groupId);

    NewDevice getFavorite(String deviceId);
}
