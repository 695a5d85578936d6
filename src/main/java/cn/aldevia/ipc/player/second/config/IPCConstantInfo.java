/*
 * Holds process-wide static state for the IPC player: the current project, organization and
 * favorite ids, and the devices being played, keyed by the integer passed as deviceCount.
 */
package cn.aldevia.ipc.player.second.config;

import cn.aldevia.ipc.player.second.db.model.Project;

import java.util.HashMap;
import java.util.Map;

public class IPCConstantInfo {

    public static Project project;
    public static String organizationId;
    public static String historyPlayerTemp;//监控历史存放的设备
    public static Map<Integer,String> playerTemp = new HashMap<>();//当使用ipc事件跳转列表,当前跳转页面存放的设备
    public static String favoriteId;//收藏夹id

    /**
     * Scans the map's values one by one, because the map is keyed by count rather than by device
     * id.
     */
    public static boolean isPlayer(String deviceId) {
        return playerTemp.containsValue(deviceId);
    }

    public static void setPlayer(String deviceId, int deviceCount) {
        playerTemp.put(deviceCount,deviceId);
    }

    public static void removePlayer() {
        playerTemp = new HashMap<>();
        historyPlayerTemp = null;
    }

}
