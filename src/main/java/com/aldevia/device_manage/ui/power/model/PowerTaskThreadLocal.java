/*
 * Keeps static state for power tasks: a per-thread queue of pending task updates, visible only on
 * the thread that called set, and a dictionary map shared by all threads, used to turn item codes
 * into display text until clearLocalMap empties it.
 */
package com.aldevia.device_manage.ui.power.model;

import android.text.TextUtils;

import com.aldevia.device_manage.ui.ledger.model.DeviceDictionary;

import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PowerTaskThreadLocal {

    private static final ThreadLocal<Queue<UpdatePowerTask>> sThreadLocal = new ThreadLocal<>();
    private static Map<String, List<DeviceDictionary>> sDicLocalMap;

    public static void set(Queue<UpdatePowerTask> value) {
        sThreadLocal.set(value);
    }

    public static Queue<UpdatePowerTask> getTaskQueue() {
        return sThreadLocal.get();
    }


    public static void setLocalDicMap(Map<String, List<DeviceDictionary>> map) {
        sDicLocalMap = map;
    }

    /**
     * Returns the first matching description, comparing each item code as a string; with no map,
     * an unknown code, an empty list or no match it returns itemCode unchanged.
     */
    public static String DicName(String dicCode, String itemCode) {

        if (sDicLocalMap != null && !sDicLocalMap.isEmpty()) {
            if (sDicLocalMap.containsKey(dicCode)) {
                List<DeviceDictionary> list = sDicLocalMap.get(dicCode);
                if (list == null || list.isEmpty()) {
                    return itemCode;
                }

                for (DeviceDictionary dictionary : list) {
                    if (TextUtils.equals(String.valueOf(dictionary.itemCode), itemCode)) {
                        return dictionary.itemDesc;
                    }
                }
            }
        }

        return itemCode;
    }

    /**
     * Empties the map in place rather than dropping it, so the map passed to setLocalDicMap is
     * cleared too.
     */
    public static void clearLocalMap() {
        if (sDicLocalMap != null)
            sDicLocalMap.clear();
    }

}
