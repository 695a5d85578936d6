package cn.aldevia.ipc.player.second.utils;

/**
 * Objects to JSON text with the module's Gson.
 */
public class JSONUtil {

    public static String toJson(Object object) {
        return GsonHelper.getInstance().getGson().toJson(object);
    }
}
