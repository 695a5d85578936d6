package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK (not on Maven Central). There is no Xiaomi push service here:
 * unregistering clears the registration id this process holds.
 */
public class MiPushClient {
    private static String regId;

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static String getRegId(Context context) {
        return regId;
    }
}
