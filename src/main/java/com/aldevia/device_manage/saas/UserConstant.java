/*
 * Holds string constants: storage keys for a signed-in user's data (ids, tokens and their expiry,
 * profile fields, account credentials), each equal to its own name, plus a company id value.
 */
package com.aldevia.device_manage.saas;

public class UserConstant {
    public static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    public static final String PREF_KEY_MEMBER_ID = "PREF_KEY_MEMBER_ID";
    public static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    public static final String PREF_KEY_REFRESH_TOKEN = "PREF_KEY_REFRESH_TOKEN";
    public static final String PREF_KEY_APP_ID = "PREF_KEY_APP_ID";
    public static final String PREF_KEY_APP_KEY = "PREF_KEY_APP_KEY";
    public static final String PREF_KEY_ACCESS_TOKEN_EXPIRE_TIME = "PREF_KEY_ACCESS_TOKEN_EXPIRE_TIME";
    public static final String PREF_KEY_ACCESS_TOKEN_TIMESTAMP = "PREF_KEY_ACCESS_TOKEN_TIMESTAMP";
    public static final String PREF_KEY_AVATAR_URL = "PREF_KEY_AVATAR_URL";
    public static final String PREF_KEY_LOGIN_USER_NICK_NAME = "PREF_KEY_LOGIN_USER_NICK_NAME";
    public static final String PREF_KEY_IDENTITY = "PREF_KEY_IDENTITY";
    public static final String PREF_KEY_ACCOUNT = "PREF_KEY_ACCOUNT";
    public static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";

    /**
     * Unlike the keys above, this is a value rather than a storage key.
     */
    public static final String COMPANY_ID = "YOUR_COMPANY_ID";

}
