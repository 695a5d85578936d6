/*
 * Holds the per-environment host roots and API environment labels that EnvironmentUtil chooses
 * between. The BASE_ and API_ fields are non-final public statics, so any code can reassign them
 * at runtime, and every later EnvironmentUtil call returns the new value. The E3_ hosts are final
 * constants.
 */
package com.aldevia.device_manage.network;

public class URLConstant {
    public static String BASE_SIT_URL = "http://api-test.estate-group.example";
    public static String BASE_UAT_URL = "https://iot-uat-api.estate-group.example";
    public static String BASE_RELEASE_URL = "https://iot-api.estate-group.example";

    public static String BASE_SIT_AUTH_URL = "http://api2-test.estate-group.example";
    public static String BASE_UAT_AUTH_URL = "https://iot-uat-api2.estate-group.example";
    public static String BASE_RELEASE_AUTH_URL = "https://iot-api2.estate-group.example";

    public static String BASE_SIT_SUNAC_URL = "http://stafftest.estate-group.example";
    public static String BASE_UAT_SUNAC_URL = "https://staffuat.estate-group.example";
    public static String BASE_RELEASE_SUNAC_URL = "https://staff.estate-group.example";

    /**
     * Also returned by EnvironmentUtil.getBaseUrl for dev and unknown environment codes.
     */
    public static final String E3_BASE_DEV_URL = "https://dev-api.iot-platform.example";
    public static final String E3_BASE_SIT_URL = "https://api-release-sit.iot-platform.example";
    public static final String E3_BASE_UAT_URL = "https://api-release-uat.iot-platform.example";
    public static final String E3_BASE_RELEASE_URL = "https://api2.iot-platform.example";

    /**
     * Returned by getApiEnvironment for SIT, UAT and release respectively. The default branch also
     * returns the test label.
     */
    public static String API_ENVIRONMENT_TEST = "test";
    public static String API_ENVIRONMENT_PRE_RELEASE = "pre_release";
    public static String API_ENVIRONMENT_RELEASE = "release";
}
