package com.httplibrary.unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings of the IM library, written by ImGhomeIMClientIOptions.
 */
public class ImCommonLibConfig {
    /** Base address of the IM server; ImConfig joins its "/v1/..." paths to it. */
    public static String IM_SERVER_URL = "";
    /** Base address that relative image and file paths are joined to (ImStringUtils.checkUrlProfix). */
    public static String IMG_SERVICE = "";
    /** Message types (MsgTypeEnum values) the client keeps; others are only acknowledged. */
    public static Map<Integer, String> RECEIVE_TYPE = new HashMap<>();
    public static boolean isDebug = false;
    public static boolean isDebugRequestUrl = false;
}
