/*
 * Holds one service UUID and its characteristics for the pages, and turns itself into JSON through
 * JSONHelper.
 */
package cn.aldevia.h5container.common.helper.bluetooth;

import cn.aldevia.h5container.common.utils.JSONHelper;

import org.json.JSONObject;

/** A GATT service of a device as the pages see it, with its characteristics. */
public class BleDeviceService {
    private String uuid;
    private CharacteristicInfo[] properties;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public CharacteristicInfo[] getProperties() {
        return properties;
    }

    public void setProperties(CharacteristicInfo[] properties) {
        this.properties = properties;
    }

    /**
     * Matches UUIDs without regard to case and skips entries that have no UUID. Returns null when
     * there are no properties or none match, so callers must check the result.
     */
    public CharacteristicInfo getCharacteristicInfoFromUUid(String uuid) {
        if (properties != null) {
            for (CharacteristicInfo info : properties) {
                if (info.getUuid() != null && info.getUuid().equalsIgnoreCase(uuid)) {
                    return info;
                }
            }
        }
        return null;
    }

    public JSONObject toJSONObject() {
        return JSONHelper.toJSONObject(this);
    }
}
