/*
 * Maps the environment code from DeviceManagerConfig.getEnvironment() to the base URLs, API
 * environment label and smart id that network calls use. Each getter reads the setting again on
 * every call and keeps no cached result, so a change to the configured environment shows up on the
 * next call. Codes 0, 1, 2 and 5 select SIT, UAT, release and third-party. Any other code,
 * including ENVIRONMENT_DEV (-1), goes to the default branch, and the value returned there differs
 * from getter to getter.
 */
package com.aldevia.device_manage.network;

import com.aldevia.device_manage.DeviceManagerConfig;

public class EnvironmentUtil {
    /**
     * No switch below has a case for this code, so it always reaches the default branch. There
     * getBaseUrl and getE3BaseUrl return the E3 dev host, and the other getters return SIT values.
     */
    public static final int ENVIRONMENT_DEV = -1;
    public static final int ENVIRONMENT_SIT = 0;
    public static final int ENVIRONMENT_UAT = 1;
    public static final int ENVIRONMENT_RELEASE = 2;
    public static final int ENVIRONMENT_THIRD_PART = 5;

    public static String getBaseUrl() {
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_SIT:
                return URLConstant.BASE_SIT_URL;
            case ENVIRONMENT_UAT:
                return URLConstant.BASE_UAT_URL;
            case ENVIRONMENT_RELEASE:
                return URLConstant.BASE_RELEASE_URL;
            case ENVIRONMENT_THIRD_PART:
                // In the third-party environment, getBaseUrl, getBaseAuthUrl, getE3BaseUrl,
                // getBaseSunacUrl and getApiEnvironment all return the same configured third-party
                // base URL. Requests that use different hosts in other environments therefore go
                // to one host here.
                return DeviceManagerConfig.getThirdPartBaseUrl();
            default:
                // Dev and unknown codes get the E3 dev host here, not one of the BASE_ hosts.
                return URLConstant.E3_BASE_DEV_URL;
        }
    }

    public static String getBaseAuthUrl() {
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_SIT:
                return URLConstant.BASE_SIT_AUTH_URL;
            case ENVIRONMENT_UAT:
                return URLConstant.BASE_UAT_AUTH_URL;
            case ENVIRONMENT_RELEASE:
                return URLConstant.BASE_RELEASE_AUTH_URL;
            case ENVIRONMENT_THIRD_PART:
                return DeviceManagerConfig.getThirdPartBaseUrl();
            default:
                return URLConstant.BASE_SIT_AUTH_URL;
        }
    }

    public static String getE3BaseUrl() {
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_SIT:
                return URLConstant.E3_BASE_SIT_URL;
            case ENVIRONMENT_UAT:
                return URLConstant.E3_BASE_UAT_URL;
            case ENVIRONMENT_RELEASE:
                return URLConstant.E3_BASE_RELEASE_URL;
            case ENVIRONMENT_THIRD_PART:
                return DeviceManagerConfig.getThirdPartBaseUrl();
            default:
                return URLConstant.E3_BASE_DEV_URL;
        }
    }

    public static String getBaseSunacUrl() {
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_SIT:
                return URLConstant.BASE_SIT_SUNAC_URL;
            case ENVIRONMENT_UAT:
                return URLConstant.BASE_UAT_SUNAC_URL;
            case ENVIRONMENT_RELEASE:
                return URLConstant.BASE_RELEASE_SUNAC_URL;
            case ENVIRONMENT_THIRD_PART:
                return DeviceManagerConfig.getThirdPartBaseUrl();
            default:
                return URLConstant.BASE_SIT_SUNAC_URL;
        }
    }


    public static String getApiEnvironment() {
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_SIT:
                return URLConstant.API_ENVIRONMENT_TEST;
            case ENVIRONMENT_UAT:
                return URLConstant.API_ENVIRONMENT_PRE_RELEASE;
            case ENVIRONMENT_RELEASE:
                return URLConstant.API_ENVIRONMENT_RELEASE;
            case ENVIRONMENT_THIRD_PART:
                // For code 5 the value returned as the API environment is the configured
                // third-party base URL, not one of the three URLConstant labels.
                return DeviceManagerConfig.getThirdPartBaseUrl();
            default:
                return URLConstant.API_ENVIRONMENT_TEST;
        }
    }

    /**
     * 按当前环境返回平台 smart id
     */
    public static String getSmartId() {
        // No case exists for ENVIRONMENT_THIRD_PART, so code 5 falls into the default and gets the
        // test id, as do SIT, dev and unknown codes.
        int env = DeviceManagerConfig.getEnvironment();
        switch (env) {
            case ENVIRONMENT_UAT:
                return "YOUR_SMART_ID_UAT";
            case ENVIRONMENT_RELEASE:
                return "YOUR_SMART_ID_RELEASE";
            case ENVIRONMENT_SIT:
            default:
                return "YOUR_SMART_ID_TEST";
        }
    }
}
