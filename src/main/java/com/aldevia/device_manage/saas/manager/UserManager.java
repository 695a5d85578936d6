/*
 * Keeps the signed-in user's session as a single shared instance: app id, app key, access and
 * refresh tokens, user and member ids, profile fields and identity. Each setter writes an
 * in-memory field and the matching preference through PrefUtil. The getters for stored values read
 * back from preferences, so values survive a process restart. setContext must run before any
 * setter or getter, and getContext throws when no Context is held. As the auth service's
 * AuthProvider it receives new tokens and, through onNeedAuth, triggers logout, which wipes the
 * session and notifies the listener.
 */
package com.aldevia.device_manage.saas.manager;

import android.content.Context;
import android.text.TextUtils;

import com.aldevia.device_manage.constant.Constant;
import com.aldevia.device_manage.saas.http.api.XLinkAuthService;
import com.aldevia.device_manage.utils.PrefUtil;

import java.lang.ref.WeakReference;

/**
 * A user manager, it keeps the user's info and auth tokens in preferences
 */
public class UserManager implements XLinkAuthService.Builder.AuthProvider {
    /**
     * Held weakly so the singleton does not keep a Context alive; it is resolved again on every
     * call.
     */
    private WeakReference<Context> mContext;
    private String mUid;
    private String mMid;
    /**
     * mAppId and mAuthKey feed hasBeenLogin; they stay 0 and null until setAppId and setAuth run
     * in this process, even if preferences already hold values.
     */
    private int mAppId;
    private String mAuthKey;
    private String mAccessToken;
    private String mRefreshToken;
    private String mNickname;
    private String mAccount;
    private String mAvatarUrl;
    private UserManagerListener mListener;
    private int mIdentity;

    public void setContext(Context context) {
        mContext = new WeakReference<>(context);
    }

    public Context getContext() {
        // Covers both a setContext that was never called and a Context the garbage collector has
        // cleared.
        if (mContext == null || mContext.get() == null) {
            throw new NullPointerException("context is null");
        }
        return mContext.get();
    }

    public void setListener(UserManagerListener listener) {
        mListener = listener;
    }

    /**
     * Private so the only instance is the one LazyHolder creates.
     */
    private UserManager() {}

    /**
     * like your device_manage's app id
     * @param appId your device_manage's app id
     */
    public void setAppId(int appId) {
        // Any int is stored, including 0 or negatives; getAppId returns -1 only when nothing was
        // ever stored.
        mAppId = appId;
        PrefUtil.setIntValue(getContext(), "PREF_KEY_APP_ID", appId);
    }

    /**
     * like app key
     * @param authKey app key
     */
    public void setAuth(String authKey) {
        // A null or empty key is ignored, so the previous key stays in memory and in preferences;
        // the token, uid and mid setters behave the same way.
        if (TextUtils.isEmpty(authKey)) {
            return;
        }
        mAuthKey = authKey;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_APP_KEY", authKey);
    }

    @Override
    public void setAccessToken(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        mAccessToken = accessToken;
        Context context = getContext();
        PrefUtil.setStringValue(context, "PREF_KEY_ACCESS_TOKEN", accessToken);
        // The save time is recorded in milliseconds next to the token, while setTokenExpiredTime
        // stores its value in seconds; neither is read within this class.
        PrefUtil.setLongValue(context, "PREF_KEY_ACCESS_TOKEN_TIMESTAMP", System.currentTimeMillis());
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        if (TextUtils.isEmpty(refreshToken)) {
            return;
        }
        mRefreshToken = refreshToken;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_REFRESH_TOKEN", refreshToken);
    }

    @Override
    public void setTokenExpiredTime(int timeSecond) {
        // Unlike the string setters there is no guard, so 0 or negative values are stored as
        // given, widened to long.
        PrefUtil.setLongValue(getContext(), "PREF_KEY_ACCESS_TOKEN_EXPIRE_TIME", timeSecond);
    }

    @Override
    public void onNeedAuth() {
        // Losing auth on the server side goes through the same logout, so the listener sees
        // onUserLogout in this case too.
        logout();
    }

    @Override
    public String getCorpId() {
        return "YOUR_CORP_ID";
    }

    @Override
    public String getFeedbackServiceId() {
        return "YOUR_FEEDBACK_SERVICE_ID";
    }
    
    public String getNickname() {
        // Falls back to the account when no nickname is stored: nickname "" with account "user01"
        // returns "user01", and if both are empty the result is "".
        String nickName = PrefUtil.getStringValue(mContext.get(), "PREF_KEY_LOGIN_USER_NICK_NAME", "");
        if (TextUtils.isEmpty(nickName)) {
            return getAccount();
        } else {
            return nickName;
        }
    }
    /**
     * An empty nickname is stored as is, which makes getNickname fall back to the account.
     */
    public void setNickname(String nickname) {
        mNickname = nickname;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_LOGIN_USER_NICK_NAME", nickname);
    }

    @Override
    public String getAccount() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_ACCOUNT", "");
    }

    @Override
    public String getPassword() {
        return PrefUtil.getStringValue(getContext(), "PREF_KEY_PASSWORD", "");
    }

    public void setAccount(String account) {
        mAccount = account;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_ACCOUNT", mAccount);
    }

    public String getAvatarUrl() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_AVATAR_URL", "");
    }

    public void setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;

        PrefUtil.setStringValue(getContext(), "PREF_KEY_AVATAR_URL", avatarUrl);
    }

    @Override
    public int getAppId() {
        // The -1 default tells callers that no app id was ever saved.
        return PrefUtil.getIntValue(mContext.get(), "PREF_KEY_APP_ID", -1);
    }

    @Override
    public boolean isAccessTokenExpired(String accessToken) {
        return false;
    }

    @Override
    public String getAccessToken() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_ACCESS_TOKEN", "");
    }

    @Override
    public String getRefreshToken() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_REFRESH_TOKEN", "");
    }

    public void setUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        mUid = uid;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_USER_ID", uid);
    }

    public String getUid() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_USER_ID", "");
    }

    public void setMid(String mid) {
        if (TextUtils.isEmpty(mid)) {
            return;
        }
        mMid = mid;
        PrefUtil.setStringValue(getContext(), "PREF_KEY_MEMBER_ID", mid);
    }

    @Override
    public String getMid() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_MEMBER_ID", "");
    }

    public String getAuth() {
        return PrefUtil.getStringValue(mContext.get(), "PREF_KEY_APP_KEY", "");
    }

    public int getIdentity() {
        // Also defaults to -1 when unset; setIdentity writes only the preference, never mIdentity.
        return PrefUtil.getIntValue(mContext.get(), "PREF_KEY_IDENTITY", -1);
    }

    public void setIdentity(int identity) {
        PrefUtil.setIntValue(mContext.get(), "PREF_KEY_IDENTITY", identity);
    }

    public boolean hasBeenLogin() {
        // Reads only the in-memory fields: appId 5 with a key set gives true, and appId 0 gives
        // false.
        return mAppId > 0 && !TextUtils.isEmpty(mAuthKey);
    }

    public void logout() {
        Context context = mContext.get();
        String[] keyList = new String[]{"PREF_KEY_USERNAME", "PREF_KEY_PASSWORD"};
        PrefUtil.clear(context, Constant.class, "PREF_KEY", keyList);
        // Resetting mAppId to 0 and mAuthKey to "" makes hasBeenLogin return false right away.
        mUid = "";
        mMid = "";
        mAppId = 0;
        mAuthKey = "";
        mAccessToken = "";
        mRefreshToken = "";
        mNickname = "";
        mAccount = "";
        mAvatarUrl = "";
        mIdentity = 0;
        // The password is blanked after the clear call, so getPassword returns "" whatever clear
        // does with the keys in keyList.
        PrefUtil.setStringValue(getContext(), "PREF_KEY_PASSWORD", "");

        // The listener is notified last, after preferences and fields are reset, so its handler
        // sees the logged-out state; having no listener is allowed.
        if (mListener != null) {
            mListener.onUserLogout();
        }
    }

    /**
     * Holder idiom: class initialization creates INSTANCE on the first call and guarantees a
     * single instance even when first calls happen at the same time.
     */
    public static UserManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    public interface UserManagerListener {
        /**
         * Called at the end of logout, including a logout triggered by onNeedAuth.
         */
        void onUserLogout();
    }
}
