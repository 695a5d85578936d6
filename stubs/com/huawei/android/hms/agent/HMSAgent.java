package com.huawei.android.hms.agent;

/**
 * Stand-in for Huawei's HMS agent (push; not on Maven Central). There is no HMS core here:
 * destroy() ends the agent's connection state and nothing else.
 */
public final class HMSAgent {
    private static boolean connected;

    private HMSAgent() {
    }

    public static void destroy() {
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }
}
