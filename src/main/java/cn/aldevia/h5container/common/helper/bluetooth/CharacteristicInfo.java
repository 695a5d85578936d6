package cn.aldevia.h5container.common.helper.bluetooth;

import cn.aldevia.h5container.common.utils.JSONHelper;

import org.json.JSONObject;

/** A characteristic of a device's service as the pages see it: its UUID and what it allows. */
public class CharacteristicInfo {
    private String uuid;
    private Properties properties;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public JSONObject toJSONObject() {
        return JSONHelper.toJSONObject(this);
    }

    public static class Properties {
        public boolean read;
        public boolean write;
        public boolean notify;
        public boolean indicate;
    }
}
