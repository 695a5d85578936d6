package cn.aldevia.ipc.player.second.db;

import androidx.lifecycle.LiveData;

import cn.aldevia.ipc.player.second.db.model.PlayerDevice;

import java.util.List;

/**
 * Data access for the played cameras (table PlayerDevice).
 */
public interface PlayerDeviceDao {

    void insert(PlayerDevice device);

    /**
     * The cameras played in a project, the most recent first.
     */
    LiveData<List<PlayerDevice>> getDevicesByProjectId(String projectId);

    PlayerDevice getFavorite(String deviceId);
}
