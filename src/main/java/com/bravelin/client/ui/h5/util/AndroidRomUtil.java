/*
 * Checks run in a fixed order and the first match wins, so a phone whose manufacturer says xiaomi
 * counts as MIUI even if its display string mentions flyme.
 */
package com.bravelin.client.ui.h5.util;

import android.os.Build;

/**
 * Names the phone's system ROM: "sys_miui", "sys_emui", "sys_flyme" or "sys_other", from the
 * build's manufacturer and display strings.
 */
public class AndroidRomUtil {

    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    public static String getSystem() {
        // Null strings become empty and both are lowercased, so contains never throws and "HUAWEI"
        // matches "huawei".
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return SYS_MIUI;
        }
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return SYS_EMUI;
        }
        if (manufacturer.contains("meizu") || display.contains("flyme")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }
}
